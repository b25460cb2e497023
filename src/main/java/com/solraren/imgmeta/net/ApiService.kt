/*
 * Retrofit declarations for the app's server. Form-encoded POSTs send their map or field as form
 * fields, and GETs put their parameters in the query string. Every reply is wrapped in HttpEntity
 * with the typed result inside. apiService() turns the interface into callable requests through
 * the shared Retrofit instance.
 */
package com.solraren.imgmeta.net

import com.solraren.frame.net.HttpClient
import com.solraren.frame.net.HttpEntity
import com.solraren.imgmeta.ui.vip.hw.MyPurchaseData
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 应用服务端接口，路径与各请求日志里的接口名一致
 */
interface ApiService {

    @FormUrlEncoded
    @POST("user_login")
    fun login(@FieldMap map: Map<String, @JvmSuppressWildcards Any>): Call<HttpEntity<UserResponseModel>>

    @FormUrlEncoded
    @POST("user_info")
    fun getUserInfo(@FieldMap map: Map<String, @JvmSuppressWildcards Any>): Call<HttpEntity<UserResponseModel>>

    @FormUrlEncoded
    @POST("user_close")
    fun closeAccount(@FieldMap map: Map<String, @JvmSuppressWildcards Any>): Call<HttpEntity<UserResponseModel>>

    @FormUrlEncoded
    @POST("user_usage_update")
    fun updateUsage(@Field("user_id") userId: String): Call<HttpEntity<UserResponseModel>>

    /** 商品价格与支付方式列表 */
    @GET("pay_price")
    fun getPayPrices(@Query("host") host: String, @Query("type") type: Int): Call<HttpEntity<PayPriceResponse>>

    /** 创建订单 */
    @FormUrlEncoded
    @POST("user_pay")
    fun payUser(@FieldMap map: Map<String, @JvmSuppressWildcards Any>): Call<HttpEntity<UserPayResponseModel>>

    /** 支付完成后通知服务端 */
    @FormUrlEncoded
    @POST("pay_callback")
    fun payCallback(@FieldMap map: Map<String, @JvmSuppressWildcards Any>): Call<HttpEntity<Any>>

    /** 华为支付上报；恢复购买时 type 为 null（不发送） */
    @POST("huawei/pay")
    fun payHuaweiTyped(
        @Query("uid") uid: String,
        @Query("type") type: Int?,
        @Query("device_info") deviceInf: String,
        @Body hwInfo: MyPurchaseData
    ): Call<HttpEntity<Any>>
}

/**
 * Each call asks Retrofit to create a new proxy for the interface. The Retrofit instance itself
 * comes from HttpClient.
 */
fun apiService(): ApiService = HttpClient.getRetrofit().create(ApiService::class.java)
