// Stand-in for Huawei IAP (billing host, not served): the result of a purchase screen: "cancelled" with no
// purchase data, or success (0) with the purchase data the store hands back.
package com.huawei.hms.iap.entity;

public class PurchaseResultInfo {
    /** OrderStatusCode.ORDER_STATE_CANCEL */
    public static final int CANCELLED = 60000;

    private final int returnCode;
    private final String inAppPurchaseData;

    public PurchaseResultInfo(int returnCode, String inAppPurchaseData) {
        this.returnCode = returnCode;
        this.inAppPurchaseData = inAppPurchaseData;
    }

    public int getReturnCode() {
        return returnCode;
    }

    public String getInAppPurchaseData() {
        return inAppPurchaseData;
    }
}
