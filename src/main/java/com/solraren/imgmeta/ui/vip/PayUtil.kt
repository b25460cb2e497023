/*
 * Central entry for VIP purchases. startPay checks the price, login and user id, sets the
 * isPayCalling guard, then hands payment to channel 1 (order via PayOrderCallback), channel 2
 * (order via WxPayOrderCallback) or channel 3 (HWUtils). The channel callbacks clear the guard
 * when they finish and confirm payments with the server through payCallBackServer. paySuccess then
 * marks the user VIP, refreshes user info through UserInfoCallback and posts an event.
 * reportVipCycle and timeFormat report, only once, how many days passed from the stored
 * first-download time to the purchase.
 */
package com.solraren.imgmeta.ui.vip

import android.app.Activity
import android.os.Build
import com.solraren.frame.net.HttpClient
import com.solraren.frame.pay.PayHelper
import com.solraren.frame.pay.PayResultCallBack
import com.solraren.component.BayesLog
import com.solraren.component.utils.ResourceUtil
import com.solraren.component.utils.SpHelper
import com.solraren.sdk.utils.SystemUtil
import com.solraren.component.utils.ToastUtil
import com.solraren.imgmeta.R
import com.solraren.imgmeta.net.ApiService
import com.solraren.imgmeta.data.vip.VipManager
import com.solraren.imgmeta.net.PayPriceModel
import com.solraren.imgmeta.net.UserPayRequestModel
import com.solraren.imgmeta.net.UserPayResultRequestModel
import com.solraren.imgmeta.ui.login.LoginActivity
import com.solraren.imgmeta.ui.vip.hw.HWUtils
import com.solraren.imgmeta.util.getUserInf
import com.solraren.imgmeta.util.isLogin
import com.solraren.imgmeta.util.reportEvent
import com.solraren.imgmeta.util.reportPayEvent
import com.jeremyliao.liveeventbus.LiveEventBus
import org.jetbrains.anko.startActivity
import org.json.JSONObject
import java.util.Formatter

object PayUtil {

    /**
     * Shared in-progress guard. startPay sets it before any request, and the channel callbacks
     * clear it on failure or completion. While it is true, startPay refuses another purchase.
     */
    var isPayCalling = false

    fun startPay(activity: Activity, ip: String, priceModel: PayPriceModel, payType: Int) {
        // A price string that cannot be parsed becomes 0.0 and is rejected below together with
        // zero and negative prices, e.g. "abc" gives 0.0, which shows the toast and returns.
        val price = try {
            priceModel.price.toDouble()
        } catch (e: Exception) {
            0.0
        }
        if (price <= 0) {
            ToastUtil.show(activity.getString(R.string.vip_pay_tips1))
            return
        }

        // All early returns happen before isPayCalling is set, because nothing else would clear
        // the guard after those returns.
        if (!isLogin()) {
            activity.startActivity<LoginActivity>()
            return
        }

        val userInf = getUserInf()
        val uid = userInf?.imID
        if (uid.isNullOrEmpty()) {
            ToastUtil.show(activity.getString(R.string.vip_pay_tips3))
            return
        }

        // This check-then-set pair means every channel below must eventually clear the flag from
        // its callbacks.
        if (isPayCalling) {
            ToastUtil.show(activity.getString(R.string.vip_pay_tips4))
            return
        }
        isPayCalling = true

        // The pay cycle is stored before the order is sent; reportVipCycle reads it back later
        // through VipManager.getPayCycle.
        VipManager.setPayCycle(priceModel.pay_cycle)
        val dc = getDeviceInf(ip)
        val m = UserPayRequestModel()
        m.user_id = uid
        m.amount = price
        m.pay_type = priceModel.type

        // busInf tags every analytics event of this purchase, e.g. type_name "Month" and price
        // "30" give "- Month,30".
        val busInf = "- ${priceModel.type_name},${priceModel.price}"
        when (payType) {
            // The PayHelper and its result callback are prepared before the order request.
            // PayOrderCallback later passes the returned payInfo to this same helper.
            1 -> {
                reportPayEvent("VIP购买发起-ali $busInf")
                m.pay_platform = 1
                val payHelper = PayHelper()

                payHelper.setCallBack(object : PayResultCallBack {
                    override fun failed(inf: String) {
                        isPayCalling = false
                        reportPayEvent("VIP购买失败-ali-$inf $busInf")
                        BayesLog.debug(inf)
                        ToastUtil.show("${activity.getString(R.string.vip_pay_failed)}：$inf")
                    }

                    override fun success(inf: String) {
                        isPayCalling = false
                        reportPayEvent("VIP购买成功-ali $busInf")
                        BayesLog.debug("success inf = $inf")
                        // Both ids start empty. A success result that is not JSON, or has no
                        // alipay_trade_app_pay_response object, still sends the server
                        // confirmation, only with empty ids.
                        var tdnStr = ""
                        var tradeNo = ""
                        try {
                            val j = JSONObject(inf)
                            val obj = j.optJSONObject("alipay_trade_app_pay_response")
                            tdnStr = obj.optString("out_trade_no")
                            try {
                                tradeNo = obj.optString("trade_no")
                            } catch (e: Exception) {
                            }
                        } catch (e: Exception) {
                        }
                        val model = UserPayResultRequestModel()
                        model.uid = uid
                        model.tdid = tdnStr
                        model.tradeNo = tradeNo
                        payCallBackServer(model) { activity.finish() }
                    }
                })

                HttpClient.getRetrofit().create(ApiService::class.java)
                    .payUser(orderParams(m, dc))
                    .enqueue(
                        PayOrderCallback(
                            payHelper,
                            activity
                        )
                    )
            }
            // No result callback is set here. WxPayOrderCallback creates its own PayHelper once
            // the order reply arrives.
            2 -> {
                reportPayEvent("VIP购买发起-wx $busInf")
                m.pay_platform = 2
                HttpClient.getRetrofit().create(ApiService::class.java)
                    .payUser(orderParams(m, dc))
                    .enqueue(WxPayOrderCallback(activity, busInf, uid))
            }
            // This channel creates no order through ApiService. The payment details come from
            // priceModel.extra_info, handed directly to HWUtils.pay.
            3 -> {
                reportPayEvent("VIP购买发起-hw $busInf")
                HWUtils.pay(
                    activity,
                    priceModel.extra_info,
                    HwPayCallback(busInf, activity)
                )
            }
        }
    }

    /**
     * @param showToast 是不是VIP实际购买成功
     */
    fun paySuccess(showToast: Boolean = true) {

        // VIP is set locally at once, and user info is refreshed in the background. With showToast
        // false, as PayServerCallback calls it, the toast and the cycle report are skipped. The
        // im_account event is posted after 100 ms in both cases.
        VipManager.setVip(true)
        updateUserInf()

        if (showToast) {
            ToastUtil.show(ResourceUtil.getString(R.string.vip_pay_succ))
            reportVipCycle()
        }
        LiveEventBus.get<String>("im_account").postDelay("vip_pay", 100)
    }

    /**
     * 上报VIP周期
     */
    private fun reportVipCycle() {
        // The cycle report is sent at most once, guarded by have_report_buy_circle. If no
        // first_download_time is stored, the method returns without setting the flag and also
        // skips the buy_usage_time step below.
        if (!SpHelper.getBoolean("have_report_buy_circle", false)) {
            val startTime = SpHelper.getLong("first_download_time", -1L)
            if (startTime == -1L) {
                return
            }
            // E.g. a gap of 3 days 5 hours in milliseconds becomes the label "03".
            val durationTime = System.currentTimeMillis() - startTime
            val dayTime = timeFormat(durationTime)
            reportEvent("付费周期-$dayTime 天", "vip_cycle")
            SpHelper.putBoolean("have_report_buy_circle", true)
        }
        // This runs on every call that passes the block above, even after the flag is set. Pay
        // cycle 2 stores the current time as buy_usage_time.
        if (VipManager.getPayCycle() == 2) {
            SpHelper.putLong("buy_usage_time", System.currentTimeMillis())
        }
    }

    /**
     * Nothing happens when there is no local user. Otherwise the server is asked for fresh info,
     * which UserInfoCallback merges into this same user object; a null imID is sent as an empty
     * user_id.
     */
    fun updateUserInf() {
        val userInf = getUserInf()
        userInf?.let {
            HttpClient.getRetrofit().create(ApiService::class.java)
                .getUserInfo(
                    hashMapOf("appver" to SystemUtil.getVersionName(),
                    "user_id" to (it.imID ?: ""))
                )
                .enqueue(UserInfoCallback(it))
        }
    }

    /**
     * 时间格式化
     */
    fun timeFormat(t: Long): String {
        // Integer division truncates to whole days, e.g. 90,000,000 ms is 90,000 s, which is 1 day
        // and gives "01". Values of 100 days or more print all their digits.
        val dTime = t / 1000
        val day = dTime / 3600 / 24
        return Formatter().format("%02d", day).toString()
    }


    /**
     * Builds the device JSON that is sent as extra_info with the order. Any exception yields an
     * empty string instead of stopping the payment.
     */
    fun getDeviceInf(ip: String): String {
        return try {
            JSONObject().apply {
                putOpt("app_version", SystemUtil.versionName)
                putOpt("ip", ip)
                putOpt("osv", Build.VERSION.RELEASE)
                putOpt("model", Build.MODEL)
                putOpt("make", Build.MANUFACTURER)
            }.toString()
        } catch (e: Throwable) {
            ""
        }
    }


    /**
     * Flattens the request model into the form map for payUser. A null user_id becomes empty,
     * although startPay has already rejected empty ids.
     */
    private fun orderParams(m: UserPayRequestModel, dc: String) = hashMapOf<String, Any>(
        "appver" to SystemUtil.getVersionName(), "user_id" to (m.user_id ?: ""), "pay_platform" to m.pay_platform,
        "pay_type" to m.pay_type, "amount" to m.amount, "extra_info" to dc)

    /**
     * Confirms a finished payment with the server, using the ids collected by the channel
     * callback. PayServerCallback runs succ only on a non-failed reply, so the activity stays open
     * when confirmation fails.
     */
    fun payCallBackServer(model: UserPayResultRequestModel, succ: () -> Unit) {
        LogUtil.d("[payCallBackServer] UserPayResultRequestModel = $model")
        HttpClient.getRetrofit().create(ApiService::class.java)
            .payCallback(hashMapOf("appver" to SystemUtil.getVersionName(), "uid" to model.uid,
                "tdid" to model.tdid, "payid" to model.tradeNo))
            .enqueue(PayServerCallback(succ))
    }


}
