/*
 * Wraps the Huawei IAP client for membership payment. checkHwSupport and initIap ask whether the
 * IAP environment is ready. createOrder builds a purchase intent for the product id in
 * PayExtraInfo, posts that id on the event bus and opens the payment page with REQUEST_CODE_PAY.
 * The caller's onActivityResult then passes the PurchaseResultInfo to handlePurchaseResult, which
 * parses the purchase data and reports it to the server. All results arrive asynchronously through
 * callbacks from the IAP tasks.
 */
package com.solraren.imgmeta.ui.vip.hw

import android.app.Activity
import com.jeremyliao.liveeventbus.LiveEventBus
import com.solraren.component.BayesLog
import com.solraren.imgmeta.net.PayExtraInfo
import com.huawei.hms.iap.Iap
import com.huawei.hms.iap.entity.PurchaseIntentReq
import com.huawei.hms.iap.entity.PurchaseResultInfo
import com.google.gson.Gson
import com.solraren.component.utils.ToastUtil
import com.solraren.imgmeta.R
import com.solraren.imgmeta.net.PayPriceModel
import com.solraren.imgmeta.net.RequestPayManager
import com.solraren.imgmeta.ui.vip.PayUtils

/**
 * 华为应用内支付（IAP）的封装
 */
object HWUtils {

    /** 支付页面的 requestCode，支付结果在 onActivityResult 中按它处理 */
    const val REQUEST_CODE_PAY = 4002

    /**
     * 是否支持华为支付：IAP 环境就绪
     */
    fun checkHwSupport(activity: Activity?, result: (Boolean) -> Unit) {
        // A null activity answers false at once, without contacting IAP.
        if (activity == null) {
            result(false)
            return
        }
        Iap.getIapClient(activity).isEnvReady()
            .addOnSuccessListener { result(true) }
            .addOnFailureListener {
                BayesLog.info("bayes_log_pay", "hw isEnvReady failed: ${it.message}")
                // Any failure of isEnvReady counts as unsupported, whatever its cause; only the
                // message is logged.
                result(false)
            }
    }

    /**
     * 创建华为订单并拉起支付页；商品 id 通过事件总线交给支付页的 presenter
     */
    fun createOrder(activity: Activity, extraInfo: PayExtraInfo?, result: (isSuccess: Boolean) -> Unit) {
        val productId = extraInfo?.productId
        // A missing PayExtraInfo or an empty product id fails before any IAP call is made.
        if (productId.isNullOrEmpty()) {
            result(false)
            return
        }
        val req = PurchaseIntentReq().apply {
            this.productId = productId
            // 0 消耗型，2 订阅
            priceType = extraInfo.productType
            // The product id is also sent as the developer payload.
            developerPayload = productId
        }
        Iap.getIapClient(activity).createPurchaseIntent(req)
            .addOnSuccessListener {
                // The id is posted before the payment page is launched, on the bus keyed by
                // String's class name.
                LiveEventBus.get(String::class.java.name, String::class.java).post(productId)
                it.startResolutionForResult(activity, REQUEST_CODE_PAY)
                // result(true) means the payment page was launched, not that payment succeeded;
                // the outcome comes later through handlePurchaseResult.
                result(true)
            }
            .addOnFailureListener {
                BayesLog.error("bayes_log_pay", "hw createPurchaseIntent failed: ${it.message}")
                result(false)
            }
    }

    /**
     * 进入支付页时检查一次 IAP 环境（未登录华为帐号等情况只记日志）
     */
    fun initIap(activity: Activity) {
        // Only failure is observed; a ready environment does nothing.
        Iap.getIapClient(activity).isEnvReady()
            .addOnFailureListener { BayesLog.info("bayes_log_pay", "hw iap not ready: ${it.message}") }
    }

    /**
     * 处理华为支付页的结果：支付成功时把购买信息上报服务端，服务端确认后回调 success
     */
    fun handlePurchaseResult(
        activity: Activity,
        info: PurchaseResultInfo,
        productId: String,
        payPrice: PayPriceModel?,
        success: () -> Unit
    ) {
        // 0 为 OrderStatusCode.ORDER_STATE_SUCCESS
        if (info.returnCode != 0 || info.inAppPurchaseData.isNullOrEmpty()) {
            BayesLog.info("bayes_log_pay", "hw purchase result: ${info.returnCode}")
            ToastUtil.show(activity.getString(R.string.vip_pay_failed))
            return
        }
        // inAppPurchaseData is a JSON string that is parsed into MyPurchaseData.
        val purchaseData = Gson().fromJson(info.inAppPurchaseData, MyPurchaseData::class.java)
        // A null payPrice is reported with type 0. success is handed only to reportHuaweiPay and
        // is not called here.
        RequestPayManager.reportHuaweiPay(
            payPrice?.type ?: 0,
            PayUtils.buildDeviceInfo(productId),
            purchaseData,
            success
        )
    }
}
