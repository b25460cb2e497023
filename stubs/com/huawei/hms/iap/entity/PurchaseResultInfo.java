// Stand-in for Huawei IAP (billing host, not served): the result of a purchase screen. The stand-in
// billing never completes a purchase, so it reports "cancelled" with no purchase data.
package com.huawei.hms.iap.entity;

public class PurchaseResultInfo {
    /** OrderStatusCode.ORDER_STATE_CANCEL */
    public static final int CANCELLED = 60000;

    public int getReturnCode() {
        return CANCELLED;
    }

    public String getInAppPurchaseData() {
        return null;
    }

    public String getInAppDataSignature() {
        return null;
    }
}
