/*
 * Refreshes the shared pay info cache from the server. updatePayInfoCache first asks
 * HWUtils.checkSupport about the activity and records the answer in PayInfoCache. It then calls
 * updateCache, which requests prices asynchronously and writes each list that comes back into the
 * cache.
 */
package com.solraren.imgmeta.ui.vip

import android.app.Activity

import com.solraren.frame.net.HttpClient
import com.solraren.frame.net.HttpEntity
import com.solraren.frame.util.SystemUtil
import com.solraren.imgmeta.net.ApiService
import com.solraren.imgmeta.net.PayPriceResponse
import com.solraren.imgmeta.ui.vip.hw.HWUtils

import lib.core.app.feature.pay.PayInfoCache
import lib.core.frame.util.LogUtils

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

// Loads the prices and pay types for the given order type into the pay info cache.
private fun updateCache(position: Int) {
    HttpClient.getRetrofit().create(ApiService::class.java)
        .getPayPrices(SystemUtil.getHost(), position)
        .enqueue(object : Callback<HttpEntity<PayPriceResponse>> {
            // Network failures are ignored, so the cache keeps whatever lists it already held.
            override fun onFailure(call: Call<HttpEntity<PayPriceResponse>>, t: Throwable) {
            }

            override fun onResponse(call: Call<HttpEntity<PayPriceResponse>>, response: Response<HttpEntity<PayPriceResponse>>) {
                // A body that HttpClient.isFailed rejects also leaves the cache untouched.
                if (HttpClient.isFailed(response.body())) {
                    return
                }
                // Each list is replaced only when present, so a response without payTypeList keeps
                // the old pay types.
                response.body()?.result?.vipPurchaseList?.let {
                    PayInfoCache.getPayInfo().vipPurchaseList = it
                }
                response.body()?.result?.payTypeList?.let {
                    PayInfoCache.getPayInfo().payTypeList = it
                }
            }
        })
}

fun updatePayInfoCache(acti: Activity) {
    LogUtils.log("updatePayInfoCache-------------")
    HWUtils.checkSupport(acti) { supported ->
        PayInfoCache.updateSupport(supported)
        // The support result picks the order type: supported sends 2, otherwise 0.
        updateCache(if (supported) 2 else 0)
    }
}
