/*
 * Builds the Retrofit client for the cutout and transfer services. Each call to createRetrofit
 * makes a fresh OkHttp client that logs full request and response bodies. It also delivers
 * Retrofit callbacks on the Android main thread, so UI code inside those callbacks runs directly.
 */
package com.solraren.imgmeta.ui.composition

import android.os.Handler
import android.os.Looper
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

const val CUTOUT_URL = "https://api.example/cutout/"
const val DEBUG_CUTOUT_URL = "http://192.168.8.107:8080/cutout/"
// 跨端传输服务地址是一个设置：系统属性 "imgmeta.transfer.url"（运行和测试指向本机的服务端）
val COSMOS_URL: String get() = System.getProperty("imgmeta.transfer.url", "https://api.example/transfer/")

fun createRetrofit(url: String = CUTOUT_URL): Retrofit {
    val logging = HttpLoggingInterceptor()
    logging.setLevel(HttpLoggingInterceptor.Level.BODY)

    // 超时设置（毫秒）
    val client = OkHttpClient().newBuilder()
        .addInterceptor(logging)
        .connectTimeout(30000L, TimeUnit.MILLISECONDS)
        .readTimeout(100000L, TimeUnit.MILLISECONDS)
        .build()
    val retrofit = Retrofit.Builder()
            .baseUrl(url)
            .client(client)
            .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
            .addConverterFactory(GsonConverterFactory.create())
            .build()

    return retrofit
}
