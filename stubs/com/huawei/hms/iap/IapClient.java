// Stand-in for the Huawei IAP client (billing host, not served): a store on which this user owns
// nothing. The environment is ready; owned purchases are empty unless a test's own call adds one
// (`owned`: purchase JSON texts by price type); a purchase screen opens but never completes: its
// result is "cancelled", unpaid.
package com.huawei.hms.iap;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.iap.entity.IsEnvReadyResult;
import com.huawei.hms.iap.entity.OwnedPurchasesReq;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.PurchaseIntentReq;
import com.huawei.hms.iap.entity.PurchaseIntentResult;
import com.huawei.hms.iap.entity.PurchaseResultInfo;
import android.content.Intent;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IapClient {
    /** Purchases the user owns, by price type; only a test's own call adds one. */
    public static final Map<Integer, List<String>> owned = new HashMap<>();

    public Task<IsEnvReadyResult> isEnvReady() {
        return Task.success(new IsEnvReadyResult());
    }

    public Task<PurchaseIntentResult> createPurchaseIntent(PurchaseIntentReq req) {
        return Task.success(new PurchaseIntentResult(new Intent()));
    }

    public Task<OwnedPurchasesResult> obtainOwnedPurchases(OwnedPurchasesReq req) {
        OwnedPurchasesResult result = new OwnedPurchasesResult();
        result.getInAppPurchaseDataList().addAll(owned.getOrDefault(req.getPriceType(), List.of()));
        return Task.success(result);
    }

    /** The purchase screen never completes a purchase: the result is "cancelled". */
    public PurchaseResultInfo parsePurchaseResultInfoFromIntent(Intent data) {
        return new PurchaseResultInfo();
    }
}
