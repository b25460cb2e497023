/*
 * Runs a VIP purchase from price check to confirmation, then records its success. startPay rejects
 * a bad price or a missing user id, builds the order request and device info, and branches on
 * payType to Alipay, WeChat or Huawei. For Alipay and WeChat, RequestPayManager.userPay returns a
 * server order, and processPayResult hands its payInfo to the platform SDK. The success callbacks
 * send the trade ids back through RequestPayManager.payCallback and then finish the activity.
 * sourcePage, currentPage and payDesc are set by startPay and read later by the asynchronous
 * callbacks, so they describe the most recent startPay call. paySuccess sets the paid flag, starts
 * a user refresh and reports the purchase cycle.
 */
package com.solraren.imgmeta.ui.vip

import android.os.Build
import androidx.fragment.app.FragmentActivity
import com.solraren.component.BayesLog
import com.solraren.component.activity.eventbus.PageMessenger
import com.solraren.component.utils.ResourceUtil
import com.solraren.component.utils.SpHelper
import com.solraren.component.utils.ToastUtil
import com.solraren.sdk.utils.SystemUtil
import com.solraren.imgmeta.R
import com.solraren.imgmeta.config.ToolConfig
import com.solraren.imgmeta.net.PayPriceModel
import com.solraren.imgmeta.net.RequestPayManager
import com.solraren.imgmeta.net.RequestUserInfoManager
import com.solraren.imgmeta.net.UserPayRequestModel
import com.solraren.imgmeta.net.UserPayResponseModel
import com.solraren.imgmeta.net.UserPayResultRequestModel
import com.solraren.imgmeta.ui.vip.hw.HWUtils
import com.solraren.imgmeta.util.image.getSavedUserInfo
import com.solraren.imgmeta.util.image.sendUmengEvent
import java.util.Formatter
import org.json.JSONObject
import pay.AliPayManager
import pay.PayResultCallback
import pay.WxPayManager
import analytics.VipEvents

object PayUtils {

    /**
     * Each event goes both to the Umeng helper and to VipEvents, tagged with the pages saved by
     * the last startPay; null pages are sent as empty strings.
     */
    fun reportPayEvent(event: String, eventDesc: String? = null) {
        sendUmengEvent(event, eventDesc)
        VipEvents.logEvent(sourcePage.orEmpty(), currentPage.orEmpty(), event)
    }

    /**
     * These start as empty strings and are replaced only when startPay gets past its activity null
     * check.
     */
    private var sourcePage: String? = ""
    private var currentPage: String? = ""
    /**
     * For example, payType 2 with payDesc "-Month,CNY9.9" gives "VIP购买发起-wxChat:-Month,CNY9.9".
     * Unknown types append the bare number with no colon, such as "VIP购买发起-7-Month,CNY9.9".
     */
    fun reportPayStart(payType: Int, payDesc: String) {
        val des = buildString {
            append("VIP购买发起-")
            when (payType) {
                1 -> {
                    append("ali:")
                }
                2 -> {
                    append("wxChat:")
                }
                3 -> {
                    append("hw:")
                }
                else -> {
                    append(payType.toString())
                }
            }
            append(payDesc)
        }
        reportPayEvent(des)
    }

    /**
     * This is shared with the payment callbacks, which fire later; a newer startPay overwrites it
     * before older callbacks read it.
     */
    private var payDesc = ""
    fun startPay(
        pageMessenger: PageMessenger?,
        activity: FragmentActivity?,
        ip: String,
        priceModel: PayPriceModel,
        payType: Int,
        sourcePage: String,
        currentPage: String
    ) {
        // The pages are recorded only after this check, so a null activity leaves the previous
        // page values in place.
        if (activity == null) return
        PayUtils.sourcePage = sourcePage
        PayUtils.currentPage = currentPage

        // 解析十进制 price
        val price2 = try {
            priceModel.price.toDouble()
        } catch (e: Exception) {
            0.0
        }

        // A price string that fails to parse becomes 0.0 and ends here with a toast, the same as
        // zero or a negative price.
        if (price2 <= 0) {
            ToastUtil.show(activity.getString(R.string.vip_pay_tips1))
            return
        }

        val userInf = getSavedUserInfo()
        val uid = userInf?.imID
        if (uid.isNullOrEmpty()) {
            ToastUtil.show(activity.getString(R.string.vip_pay_tips3))
            return
        }
        // This is stored before payment so that reportVipCycle can read it afterwards; a value of
        // 2 makes that method record buy_usage_time.
        BuyVipConfig.payCycle = priceModel.pay_cycle
        val device_info = buildDeviceInfo(ip)
        val uModel = UserPayRequestModel().apply {
            user_id = uid
            amount = price2
            pay_type = priceModel.type
        }
        // For example, type_name "Month", currency "CNY" and price "9.9" give "-Month,CNY9.9".
        payDesc = "-" + priceModel.type_name + "," + priceModel.currency + priceModel.price

        reportPayStart(payType, payDesc) // 发起

        // Types 1 and 2 create a server order with uModel, and type 3 goes to HWUtils with
        // extra_info only. Any other value has already reported the start event and then does
        // nothing more.
        when (payType) {
            // 支付宝
            1 -> {
                uModel.pay_platform = 1
                // The callback is attached before the order request, so it is in place when
                // processPayResult calls pay.
                val aliCallback = AliPayManager()
                createAliPayCallBack(activity, aliCallback, pageMessenger, priceModel)
                RequestPayManager.userPay(
                    activity,
                    uModel,
                    price2,
                    device_info,
                ) { convertInf ->
                    processPayResult(
                        convertInf,
                        aliCallback,
                        activity,
                        uModel,
                        priceModel,
                        pageMessenger
                    )
                }
            }
            // 微信
            2 -> {
                uModel.pay_platform = 2
                RequestPayManager.userPay(
                    activity,
                    uModel,
                    price2,
                    device_info
                ) { convertInf ->
                    processPayResult(convertInf, null, activity, uModel, priceModel, pageMessenger)
                }
            }
            // 华为
            3 -> {
                // Here only the outcome of creating the Huawei order is reported and toasted.
                HWUtils.createOrder(activity, priceModel.extra_info) { isSuccess ->
                    val statusDesc = if (isSuccess) "成功" else "失败"
                    reportPayEvent("VIP购买订单创建$statusDesc-hw $payDesc")
                    if (!isSuccess) {
                        ToastUtil.show(activity.getString(R.string.hw_pay_tips_creat_failed))
                    }
                }
            }
        }
    }

    /**
     * A non-null aliPay selects Alipay and null selects WeChat. If the response or its payInfo is
     * null, no payment starts and no message is shown.
     */
    private fun processPayResult(
        convertInf: UserPayResponseModel?,
        aliPay: AliPayManager?,
        activity: FragmentActivity,
        uModel: UserPayRequestModel,
        payInfo: PayPriceModel,
        pageMessenger: PageMessenger?
    ) {
        val payInf = convertInf?.payInfo
        BayesLog.debug("bayes_log_pay", "payInf = $payInf")
        if (aliPay != null) {
            if (payInf != null) {
                aliPay.pay(activity, payInf)
            }
        } else {
            val outId = convertInf?.outerTradeId
            if (payInf != null) {
                val wxManager = WxPayManager()
                // The callback is registered with ToolConfig before pay is called, and it carries
                // the server's outerTradeId for the later confirmation.
                createWxChatCallBack(activity, outId, uModel, payInfo, pageMessenger)
                wxManager.pay(activity, payInf)
            }
        }
    }

    /**
     * On success, the outer trade id is used as both tdid and tradeNo; if it is null, both keep
     * the model's defaults while uid is still sent.
     */
    private fun createWxChatCallBack(
        activity: FragmentActivity?,
        outId: String?,
        uModel: UserPayRequestModel,
        payInfo: PayPriceModel,
        pageMessenger: PageMessenger?
    ) {
        ToolConfig.getInstance().registerWxCallback(object : PayResultCallback {
            override fun onFailed(inf: String) {
                // 取消支付，不记录给服务器上传
                reportPayEvent("VIP购买失败-wx $payDesc  $inf") // wx支付失败
                BayesLog.debug("bayes_log_pay", inf)
                // If activity is null, the toast text begins with "null".
                ToastUtil.show(activity?.getString(R.string.vip_pay_failed) + "：" + inf)
            }

            override fun onSuccess(inf: String) {
                reportPayEvent("VIP购买成功-wx $payDesc") // wx支付成功
                val uid = uModel.user_id
                val tdid = outId
                val result = UserPayResultRequestModel().apply {
                    this.uid = uid.orEmpty()
                    if (tdid != null) {
                        this.tdid = tdid
                        this.tradeNo = tdid
                    }
                }
                RequestPayManager.payCallback(
                    pageMessenger,
                    result,
                    payInfo
                ) {
                    // The activity is closed only after the server confirmation call completes its
                    // callback.
                    activity?.finish()
                }
            }
        })

    }

    /**
     * On success, inf is parsed as JSON and out_trade_no and trade_no are read from
     * alipay_trade_app_pay_response. If that object is missing or the JSON is invalid, both ids
     * stay empty strings, but the server callback is still sent.
     */
    private fun createAliPayCallBack(
        activity: FragmentActivity?,
        aliCallback: AliPayManager,
        pageMessenger: PageMessenger?,
        payInfo: PayPriceModel
    ) {
        aliCallback.setPayCallback(object : PayResultCallback {
            override fun onFailed(inf: String) {
                // 取消支付，不记录给服务器上传
                reportPayEvent("VIP购买失败-ali-$inf $payDesc")
                BayesLog.debug("bayes_log_pay", inf)
                ToastUtil.show(activity?.getString(R.string.vip_pay_failed) + "：" + inf)
            }

            override fun onSuccess(inf: String) {
                reportPayEvent("VIP购买成功-ali $payDesc")
                BayesLog.debug("bayes_log_pay", "success inf = $inf")
                var trade_no = ""
                var out_trade_no = ""
                try {
                    val jObj = JSONObject(inf)
                    val extInf = jObj.optJSONObject("alipay_trade_app_pay_response")
                    if (extInf == null) {
                        BayesLog.debug("bayes_log_pay", "extInf=null")
                    } else {
                        out_trade_no = extInf.optString("out_trade_no")
                        try {
                            trade_no = extInf.optString("trade_no")
                        } catch (e: Exception) {
                            BayesLog.error("bayes_log_pay", e.message)
                        }
                    }

                } catch (e: Exception) {
                    BayesLog.error("bayes_log_pay", e.message)
                }
                // Unlike the WeChat path, which uses uModel, the uid here is re-read from the
                // saved user info at callback time.
                val uid = getSavedUserInfo()?.imID
                val tdid = out_trade_no
                val result = UserPayResultRequestModel().apply {
                    this.uid = uid.orEmpty()
                    this.tdid = tdid
                    this.tradeNo = trade_no
                }
                RequestPayManager.payCallback(
                    pageMessenger,
                    result,
                    payInfo
                ) {

                    activity?.finish()
                }
            }
        })
    }

    /**
     * Returns a JSON string with the app version, ip, OS release, model and manufacturer, plus
     * sandbox_test true when the is_hw_sandbox_pay preference is set. Any throwable gives an empty
     * string, which is still logged and returned.
     */
    fun buildDeviceInfo(ip: String): String {
        val deviceInfo = try {
            val jObj = JSONObject()
            jObj.putOpt("app_version", SystemUtil.getAppVersionName())
            jObj.putOpt("ip", ip)
            jObj.putOpt("osv", Build.VERSION.RELEASE)
            jObj.putOpt("model", Build.MODEL)
            jObj.putOpt("make", Build.MANUFACTURER)
            if (SpHelper.getBoolean("is_hw_sandbox_pay", false)) {
                jObj.putOpt("sandbox_test", true)
                BayesLog.debug("bayes_log_pay", "是沙盒账号")
            }
            jObj.toString()
        } catch (t: Throwable) {
            BayesLog.error("bayes_log_pay", t.message)
            ""
        }
        BayesLog.info("bayes_log_pay", deviceInfo)
        return deviceInfo
    }

    fun paySuccess(
        pageMessenger: PageMessenger?,
        priceModel: PayPriceModel?,
        showToast: Boolean = true
    ) {
        // The paid flag, toast and page message come before the async user refresh completes. The
        // refresh itself saves the answer over the saved user.
        BuyVipConfig.setVipPaid(true)
        // The callback is empty and nothing waits for it, so the toast and page message below can
        // arrive before the refreshed user is saved.
        RequestUserInfoManager.refreshUserInfo(null, null) {
        }
        // The cycle report runs only together with the toast, so calls with showToast false never
        // report the cycle or record buy_usage_time.
        if (showToast) {
            BayesLog.debug("bayes_log_pay", "reportVipCycle")
            ToastUtil.show(ResourceUtil.getString(R.string.vip_pay_succ))
            reportVipCycle(priceModel)
        }

        // 通知页面支付成功
        if (pageMessenger != null) {
            pageMessenger.post("pay_vip_success")
        }
    }

    /**
     * The have_report_buy_circle flag limits the cycle event to one report per install, while
     * buy_usage_time is rewritten on every call that reaches the payCycle check.
     */
    private fun reportVipCycle(priceModel: PayPriceModel?) {
        BayesLog.debug("bayes_log_pay", "reportVipCycle")
        // vip购买后只上报第一次，后面的回调不再重复上报。
        if (!SpHelper.getBoolean("have_report_buy_circle", false)) { // 之前没上报过
            val downLoadTime = SpHelper.getLong("first_download_time", -1)
            // Without a first download time, the method returns before setting the flag, so a
            // later purchase tries again. The payCycle check below is skipped as well.
            if (downLoadTime == -1L) return
            val diff = System.currentTimeMillis() - downLoadTime
            val dayText = formatDays(diff)
            val payInfoStr = (priceModel?.type_name ?: "") + "_" +
                    (priceModel?.currency ?: "") + (priceModel?.price ?: "")
            // For example, 3 days since download and "Month","CNY","9.9" give "付费周期-03
            // 天_Month_CNY9.9".
            reportPayEvent("付费周期-$dayText 天_$payInfoStr", "vip_cycle")
            BayesLog.debug("bayes_log_pay", "reportVipCycle")
            SpHelper.put("have_report_buy_circle", true)
        }
        if (BuyVipConfig.payCycle == 2) {
            SpHelper.put("buy_usage_time", System.currentTimeMillis())
        }
    }

    /**
     * Converts a millisecond span to whole days by integer division and pads to at least two
     * digits. For example, 90,000,000 ms gives 90,000 s, then 25 h, then 1 day, which formats as
     * "01"; 100 days gives "100".
     */
    fun formatDays(ts: Long): String {
        val timeStamp = ts / 1000
        val day = timeStamp / 3600 / 24
        val formatter = Formatter()
        formatter.format("%02d", day)
        val dayText = formatter.toString()
        return dayText
    }

}
