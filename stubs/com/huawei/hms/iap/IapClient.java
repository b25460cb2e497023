// Stand-in for the Huawei IAP client (billing host, not served): the billing environment is not
// ready on this device, so no purchase can be started.
package com.huawei.hms.iap;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.iap.entity.IsEnvReadyResult;
import com.huawei.hms.iap.entity.OwnedPurchasesReq;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.PurchaseIntentReq;
import com.huawei.hms.iap.entity.PurchaseIntentResult;
import com.huawei.hms.iap.entity.PurchaseResultInfo;
import android.content.Intent;

public class IapClient {
    /** OrderStatusCode.ORDER_HWID_NOT_LOGIN */
    private static final int NOT_READY = 60050;

    public Task<IsEnvReadyResult> isEnvReady() {
        return Task.failure(new IapApiException(NOT_READY, "billing not available"));
    }

    public Task<PurchaseIntentResult> createPurchaseIntent(PurchaseIntentReq req) {
        return Task.failure(new IapApiException(NOT_READY, "billing not available"));
    }

    /** Nothing was ever bought here: the user owns no purchase. */
    public Task<OwnedPurchasesResult> obtainOwnedPurchases(OwnedPurchasesReq req) {
        return Task.success(new OwnedPurchasesResult());
    }

    /** No purchase screen ever ran: the result is "cancelled". */
    public PurchaseResultInfo parsePurchaseResultInfoFromIntent(Intent data) {
        return new PurchaseResultInfo();
    }
}
