// Stand-in for Huawei IAP (billing host, not served): hands out the store client (IapClient), which answers
// "not paid" unless a test's own call pays.
package com.huawei.hms.iap;

import android.app.Activity;

public class Iap {
    public static IapClient getIapClient(Activity activity) {
        return new IapClient();
    }
}
