// Stand-in for Huawei's task listener (host SDK, not served).
package com.huawei.hmf.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
