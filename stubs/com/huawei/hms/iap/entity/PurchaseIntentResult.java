// Stand-in for the Huawei IAP purchase intent (billing host, not served): opens the pay screen.
package com.huawei.hms.iap.entity;

import android.app.Activity;
import android.content.Intent;

public class PurchaseIntentResult {
    private final Intent intent;

    public PurchaseIntentResult(Intent intent) {
        this.intent = intent;
    }

    public void startResolutionForResult(Activity activity, int requestCode) {
        activity.startActivityForResult(intent, requestCode);
    }
}
