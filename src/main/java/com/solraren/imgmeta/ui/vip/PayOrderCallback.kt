/*
 * Handles the server's order-creation reply for payType 1 in PayUtil.startPay. When the reply
 * carries payInfo, it passes it to the PayHelper whose result callback PayUtil set up before
 * sending the request. Any other reply releases PayUtil.isPayCalling so a later purchase can
 * start.
 */
package com.solraren.imgmeta.ui.vip

import android.app.Activity
import com.solraren.frame.net.HttpClient
import com.solraren.frame.net.HttpEntity
import com.solraren.frame.pay.PayHelper
import com.solraren.component.BayesLog
import com.solraren.component.utils.ToastUtil
import com.solraren.imgmeta.R
import com.solraren.imgmeta.net.UserPayResponseModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PayOrderCallback(
    private val payHelper: PayHelper,
    private val activity: Activity
) : Callback<HttpEntity<UserPayResponseModel>> {

    override fun onFailure(call: Call<HttpEntity<UserPayResponseModel>>, t: Throwable) {
        PayUtil.isPayCalling = false
        ToastUtil.show(activity.getString(R.string.net_failed) + " ")
    }

    override fun onResponse(call: Call<HttpEntity<UserPayResponseModel>>, response: Response<HttpEntity<UserPayResponseModel>>) {
        if (HttpClient.isFailed(response.body())) {
            PayUtil.isPayCalling = false
            return
        }
        val payInf = response.body()?.result?.payInfo
        BayesLog.debug("payInf = $payInf")
        // Every path that does not reach payHelper.pay must clear the flag, or later startPay
        // calls would be refused as still in progress.
        if (payInf == null) PayUtil.isPayCalling = false
        if (payInf != null) {
            payHelper.pay(activity, payInf)
        }
    }
}
