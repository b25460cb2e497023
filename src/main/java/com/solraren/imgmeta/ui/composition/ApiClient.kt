package com.solraren.imgmeta.ui.composition

import factory.RetrofitFactory
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import java.util.concurrent.TimeUnit

const val CUTOUT_URL = "https://api.example/cutout/"
const val DEBUG_CUTOUT_URL = "http://192.168.8.107:8080/cutout/"
const val COSMOS_URL = "https://api.example/transfer/"

/**
 * A new client and Retrofit instance are built on every call; nothing is cached.
 */
fun createRetrofit(url: String = CUTOUT_URL): Retrofit {
    val logging = HttpLoggingInterceptor()
    // BODY level logs full request and response bodies, including the multipart file uploads.
    logging.setLevel(HttpLoggingInterceptor.Level.BODY)

    // 超时设置（毫秒）
    val client = OkHttpClient().newBuilder()
        .a(logging)
        .i(30000L, TimeUnit.MILLISECONDS)
        .C(100000L, TimeUnit.MILLISECONDS)
        .build()
    val retrofit = Retrofit.Builder()
            .baseUrl(url)
            .j(client)
            .b(RetrofitFactory.create())
            .build()

    return retrofit
}
