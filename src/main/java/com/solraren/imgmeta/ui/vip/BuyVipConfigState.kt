/*
 * Loads plan prices and payment methods for the purchase flow and keeps process-wide purchase
 * state in a companion object. fetchCachedGoods answers from the last successful response if that
 * response was fetched for the same isHuaweiPay value. Otherwise it calls fetchGoodsFromServer,
 * which requests pay prices asynchronously, caches a successful result and passes payTypeList and
 * vipPurchaseList to the two optional callbacks. The companion also holds the current payCycle, a
 * paid flag and the IVipReset listener that is called when the purchase page closes.
 */
package com.solraren.imgmeta.ui.vip

import android.app.Activity
import com.solraren.component.BayesLog
import com.solraren.frame.net.HttpClient
import com.solraren.frame.net.HttpEntity
import com.solraren.imgmeta.net.PayPriceModel
import com.solraren.imgmeta.net.PayPriceResponse
import com.solraren.imgmeta.net.PayTypeModel
import com.solraren.imgmeta.net.apiService
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 购买会员的状态：本次购买的周期类型、是否已支付成功、购买页关闭时的回调；商品与支付方式的缓存
 */
class BuyVipConfig {

    /**
     * 向服务端请求商品（套餐）与支付方式，存入缓存后回调；source 为请求的商品类型
     */
    fun fetchGoodsFromServer(
        activity: Activity?,
        isHuaweiPay: Boolean,
        source: Int,
        onTypes: ((ArrayList<PayTypeModel>?) -> Unit)?,
        onGoods: ((ArrayList<PayPriceModel>?) -> Unit)?
    ) {
        // A missing activity sends an empty package name. The call is enqueued, and on Android
        // Retrofit delivers these callbacks on the main thread by default.
        apiService().getPayPrices(activity?.packageName ?: "", source)
            .enqueue(object : Callback<HttpEntity<PayPriceResponse>> {
                override fun onFailure(call: Call<HttpEntity<PayPriceResponse>>, t: Throwable) {
                    BayesLog.error("bayes_log_pay", "pay_price failed: ${t.message}")
                    // On a network failure both callbacks receive null and the cache stays as it
                    // was.
                    onTypes?.invoke(null)
                    onGoods?.invoke(null)
                }

                override fun onResponse(
                    call: Call<HttpEntity<PayPriceResponse>>,
                    response: Response<HttpEntity<PayPriceResponse>>
                ) {
                    // A failed entity or an empty body yields null, and both callbacks still fire
                    // with null lists.
                    val result = if (HttpClient.isFailed(response.body())) null else response.body()?.result
                    if (result != null) {
                        // The cache is replaced only on success, together with the isHuaweiPay
                        // value it was fetched for.
                        cachedHuaweiPay = isHuaweiPay
                        cachedPayInfo = result
                    }
                    onTypes?.invoke(result?.payTypeList)
                    onGoods?.invoke(result?.vipPurchaseList)
                }
            })
    }

    /**
     * 读缓存的商品与支付方式；没有同一支付环境的缓存时向服务端请求
     */
    fun fetchCachedGoods(
        activity: Activity?,
        isHuaweiPay: Boolean,
        onTypes: ((ArrayList<PayTypeModel>?) -> Unit)?,
        onGoods: ((ArrayList<PayPriceModel>?) -> Unit)?
    ) {
        val cache = cachedPayInfo
        if (cache == null || cachedHuaweiPay != isHuaweiPay) {
            // On a cache miss, the request uses source 2 when isHuaweiPay is true and 0 otherwise.
            fetchGoodsFromServer(activity, isHuaweiPay, if (isHuaweiPay) 2 else 0, onTypes, onGoods)
            return
        }
        onTypes?.invoke(cache.payTypeList)
        onGoods?.invoke(cache.vipPurchaseList)
    }

    interface IVipReset {
        fun onReset()
    }

    companion object {
        /** 本次购买商品的 pay_cycle（2 为次数） */
        var payCycle: Int = 0

        private var vipPaid = false

        /**
         * A single listener slot: setting a new listener replaces the previous one, which is kept
         * until it is cleared with null.
         */
        private var vipReset: IVipReset? = null

        fun setVipPaid(paid: Boolean) {
            vipPaid = paid
        }

        fun isVipPaid(): Boolean = vipPaid

        fun setVipReset(reset: IVipReset?) {
            vipReset = reset
        }

        fun getVipReset(): IVipReset? = vipReset

        /** 最近一次请求到的商品与支付方式，及请求时是否支持华为支付 */
        private var cachedPayInfo: PayPriceResponse? = null
        private var cachedHuaweiPay = false
    }
}
