// Stand-in for XXPermissions (com.hjq.permissions, not served): the result callback.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {
    /** Some or all of the permissions were granted; allGranted tells which. */
    void onGranted(List<String> permissions, boolean allGranted);

    /** Some permissions were denied; doNotAskAgain when none of them may be asked again. */
    default void onDenied(List<String> permissions, boolean doNotAskAgain) {
    }
}
