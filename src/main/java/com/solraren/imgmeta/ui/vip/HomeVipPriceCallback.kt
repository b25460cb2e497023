/*
 * Finishes a price request for HomeVipActivity and always dismisses the loading dialog. A network
 * failure shows an error toast. On an accepted body it marks the default price as selected, fills
 * the price adapter, and then either shows the price for a single pay type or selects the first
 * pay type and fills the pay type adapter.
 */
package com.solraren.imgmeta.ui.vip

import android.app.Dialog

import com.solraren.frame.net.HttpClient
import com.solraren.frame.net.HttpEntity
import com.solraren.imgmeta.R
import com.solraren.imgmeta.net.PayPriceModel
import com.solraren.imgmeta.net.PayPriceResponse

import lib.core.frame.util.ToastUtils

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class HomeVipPriceCallback(
    private val dialog: Dialog,
    private val activity: HomeVipActivity,
    private val adapter: HomeVipPayPriceAdapter,
    private val adapter1: HomeVipPayTypeAdapter
) : Callback<HttpEntity<PayPriceResponse>> {
    override fun onFailure(call: Call<HttpEntity<PayPriceResponse>>, t: Throwable) {
        dialog.dismiss()
        ToastUtils.show(activity.getString(R.string.vip_pay_price_err))
    }

    override fun onResponse(call: Call<HttpEntity<PayPriceResponse>>, response: Response<HttpEntity<PayPriceResponse>>) {
        // The dialog is dismissed before the body check, so it also closes when the body is
        // rejected.
        dialog.dismiss()
        if (HttpClient.isFailed(response.body())) {
            return
        }

        response.body()?.result?.vipPurchaseList?.let { vl ->
            val priceList = ArrayList<PayPriceModel>()
            vl.forEach { it ->
                it.isSelected = it.default_choice == 1
                // hasRecommend is true exactly when recommend_reason is non-empty.
                it.hasRecommend = it.recommend_reason.isNotEmpty()
                priceList.add(it)
                if (it.isSelected) {
                    activity.selectPrice(it)
                }
            }
            adapter.setData(priceList)
        }

        response.body()?.result?.payTypeList?.let { it ->
            if (activity.isSinglePayType()) {
                activity.getSelectedPrice()?.let { price ->
                    activity.showPrice(price)
                }
                return@let
            }
            // An empty list leaves the earlier pay type selection and stored list as they were.
            if (it.size > 0) {
                it[0].selected = true
                activity.selectPayType(it[0])
                activity.setPayTypes(it)
            }
            // 更新 adapter 数据
            activity.getSelectedPrice()?.let {
                activity.showPrice(it)
            }
            // The adapter receives the activity's stored list. After an empty response, that is
            // whatever list was stored earlier.
            activity.getPayTypes()?.let {
                adapter1.setData(it)
            }
        }
    }
}
