/*
 * Receives the result of the HWUtils payment that PayUtil.startPay starts for payType 3. It clears
 * the shared PayUtil.isPayCalling guard on either outcome and reports the result. On success it
 * also marks the user VIP through PayUtil.paySuccess and closes the activity.
 */
package com.solraren.imgmeta.ui.vip

import android.app.Activity
import com.solraren.frame.pay.PayResultCallBack
import com.solraren.component.BayesLog
import com.solraren.component.utils.ToastUtil
import com.solraren.imgmeta.R
import com.solraren.imgmeta.util.reportPayEvent

class HwPayCallback(private val busInf: String, private val activity: Activity) : PayResultCallBack {

    override fun failed(inf: String) {
        PayUtil.isPayCalling = false
        reportPayEvent("VIP购买失败-hw $busInf")
        BayesLog.debug(inf)
        ToastUtil.show("${activity.getString(R.string.vip_pay_failed)}：$inf")
    }

    override fun success(inf: String) {
        PayUtil.isPayCalling = false
        reportPayEvent("VIP购买成功-hw $busInf")
        PayUtil.paySuccess()
        activity.finish()
    }
}
