// Stand-in for the Huawei IAP client (billing host, not served): a store on which this user owns and
// pays for nothing unless a test's own call says so. The environment is ready unless a test's own call
// sets `ready` false (a device without the store); owned purchases are empty unless a test's own call
// adds one (`owned`: purchase JSON texts by price type); a purchase screen opens and its result is
// "cancelled", unpaid, unless a test's own call has set `paid` (used once): then it is a success with
// purchase data for the product that was asked for (its product id, an order id, a token).
package com.huawei.hms.iap;

import com.google.gson.Gson;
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
    /** OrderStatusCode.ORDER_HWID_NOT_LOGIN: the store is not usable on this device. */
    static final int NOT_READY = 60050;

    /** Purchases the user owns, by price type; only a test's own call adds one. */
    public static final Map<Integer, List<String>> owned = new HashMap<>();

    /** Whether the store is usable; only a test's own call switches it off. */
    public static boolean ready = true;

    /** The next purchase is paid; only a test's own call sets it. */
    public static boolean paid;

    /** The product of the last purchase screen opened, and the store's order count. */
    private static String asked;
    private static int orders;

    public Task<IsEnvReadyResult> isEnvReady() {
        return ready ? Task.success(new IsEnvReadyResult())
                : Task.failure(new IapApiException(NOT_READY, "the store is not ready"));
    }

    public Task<PurchaseIntentResult> createPurchaseIntent(PurchaseIntentReq req) {
        // Keeps only the last product asked, statically; the result parsed later ignores its
        // Intent, which in the store carries the result.
        asked = req.getProductId();
        return Task.success(new PurchaseIntentResult(new Intent()));
    }

    public Task<OwnedPurchasesResult> obtainOwnedPurchases(OwnedPurchasesReq req) {
        OwnedPurchasesResult result = new OwnedPurchasesResult();
        result.getInAppPurchaseDataList().addAll(owned.getOrDefault(req.getPriceType(), List.of()));
        return Task.success(result);
    }

    /** "Cancelled", unless the test's own call set this purchase paid. */
    public PurchaseResultInfo parsePurchaseResultInfoFromIntent(Intent data) {
        if (!paid || asked == null) return new PurchaseResultInfo(PurchaseResultInfo.CANCELLED, null);
        paid = false;
        String orderId = "HW" + (20261214000L + ++orders);
        Map<String, Object> purchase = Map.of("orderId", orderId, "productId", asked,
                "purchaseToken", "token." + orderId);
        // The store's purchase data has more fields and comes with a signature; this has only
        // order id, product id and token.
        return new PurchaseResultInfo(0, new Gson().toJson(purchase));
    }
}
