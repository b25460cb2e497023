/*
 * Receives channel 2 payment results; both outcomes clear PayUtil.isPayCalling and report
 * analytics. A failure shows the message, while a success sends the order id to the server through
 * PayUtil.payCallBackServer, which closes the activity once the server confirms.
 */
package com.solraren.imgmeta.ui.vip

import android.app.Activity
import com.solraren.frame.pay.PayResultCallBack
import com.solraren.component.BayesLog
import com.solraren.component.utils.ToastUtil
import com.solraren.imgmeta.R
import com.solraren.imgmeta.net.UserPayResultRequestModel
import com.solraren.imgmeta.util.reportPayEvent

class WxPayResultCallback(private val busInf: String, private val uid: String, private val tdnStr: String?, private val activity: Activity) : PayResultCallBack {

    override fun failed(inf: String) {
        PayUtil.isPayCalling = false
        reportPayEvent("VIP购买失败-wx $busInf")
        BayesLog.debug(inf)
        ToastUtil.show("${activity.getString(R.string.vip_pay_failed)}：$inf")
    }

    override fun success(inf: String) {
        PayUtil.isPayCalling = false
        reportPayEvent("VIP购买成功-wx $busInf")
        val model = UserPayResultRequestModel()
        model.uid = uid
        // tdnStr is the payInfo passed in by WxPayOrderCallback and is used as both tdid and
        // payid. When it is null, both are left unset.
        if (tdnStr != null) {
            model.tdid = tdnStr
            model.tradeNo = tdnStr
        }
        PayUtil.payCallBackServer(model) { activity.finish() }
    }
}
