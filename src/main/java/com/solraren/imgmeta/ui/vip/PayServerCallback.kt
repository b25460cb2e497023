/*
 * Receives the server's answer to the payment confirmation sent by PayUtil.payCallBackServer. On a
 * non-failed reply it records VIP locally without the success toast and runs the caller's succ
 * action, which closes the activity. On failure the user only sees a toast.
 */
package com.solraren.imgmeta.ui.vip

import com.solraren.frame.net.HttpClient
import com.solraren.frame.net.HttpEntity
import com.solraren.component.utils.ResourceUtil
import com.solraren.component.utils.ToastUtil
import com.solraren.imgmeta.R
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 实际订单成功后的回调通知
 */
class PayServerCallback(
    private val succ: () -> Unit
) : Callback<HttpEntity<Any>> {
    override fun onFailure(call: Call<HttpEntity<Any>>, t: Throwable) {
        t.printStackTrace()
        ToastUtil.show(ResourceUtil.getString(R.string.vip_pay_net_err))
    }

    override fun onResponse(call: Call<HttpEntity<Any>>, response: Response<HttpEntity<Any>>) {
        if (HttpClient.isFailed(response.body())) {
            return
        }

        //都告知成功，本地就直接成功。
        PayUtil.paySuccess(false)
        succ()
    }
}
