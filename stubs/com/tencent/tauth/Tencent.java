// Stand-in for the Tencent QQ open SDK (host, not served): keeps the user's permission flag.
package com.tencent.tauth;

public class Tencent {
    public static boolean permissionGranted;

    public static void setIsPermissionGranted(boolean granted) {
        permissionGranted = granted;
    }
}
