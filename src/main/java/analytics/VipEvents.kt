/*
 * Sends membership and purchase events under the event_vip key. Exceptions and free-form messages
 * go instead through logErrorEvent as event_log. logVipEvent builds one name from the status code,
 * the price model and the payment channel.
 */
package analytics

import com.solraren.imgmeta.net.PayPriceModel
import com.huawei.hms.iap.IapApiException

/**
 * 会员相关点击事件
 */
object VipEvents {

    fun logEvent(sourcePage: String, currentPage: String, eventName: String) {
        AnalyticsHelper.logEvent(sourcePage, currentPage, eventName, "event_vip")
    }

    fun logException(e: Exception) {
        // IAP failures also carry their status code. Other exceptions give only their message, or
        // an empty string when the message is null.
        val key =
            if (e is IapApiException) {
                val statusCode = e.statusCode
                " IapApiException:" + e.message + "    returnCode:" + statusCode
            } else {
                e.message ?: ""
            }
        logMessage(key)
    }

    fun logMessage(msg: String) {
        AnalyticsHelper.logErrorEvent(msg)
    }

    /**
     * 不需要添加参数的点击事件
     */
    fun logVipNamedEvent(sourcePage: String, currentPage: String, eventName: String) {
        logEvent(sourcePage, currentPage, eventName)
    }

    /**
     * @param eventCode 状态
     * @param payWay 支付渠道 1支付宝 2微信 3华为
     */
    fun logVipEvent(
        sourcePage: String,
        currentPage: String,
        eventCode: String,
        product_id: PayPriceModel?,
        payWay: Int?,
        isSuccess: Boolean = false
    ) {
        // Unknown codes add no prefix. Example: vip_purchase_result, a success and payWay 2 give
        // "vip购买-成功", then the type name, currency, price and "微信". Any other payWay value is
        // appended as it is.
        val eventName = StringBuffer().run {
            when (eventCode) {
                "vip_wake_purchase" -> {
                    append("唤起vip购买-")
                }
                "vip_purchase_result" -> {
                    append("vip购买-")
                    append(if (isSuccess) "成功" else "失败")
                }
            }
            append(product_id?.type_name)
            append(product_id?.currency ?: "")
            append(product_id?.price ?: "")
            append(
                when (payWay) {
                    1 -> "支付宝"
                    2 -> "微信"
                    3 -> "华为"
                    else -> payWay
                }
            )
        }.toString()
        logEvent(sourcePage, currentPage, eventName)
    }

    fun logPageEvent(sourcePage: String, currentPage: String, eventName: String) {
        logEvent(sourcePage, currentPage, eventName)
    }
}
