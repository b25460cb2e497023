/*
 * Adapts Retrofit callbacks to plain lambdas. Transport errors always go to onFail with the
 * exception message or an empty string. A received reply is judged by its HttpEntity body. The
 * result-typed helper also treats a missing result as failure, and the Huawei helper sends code
 * 409 to its own handler before any failure check.
 */
package com.solraren.imgmeta.net

import com.solraren.frame.net.HttpClient
import com.solraren.frame.net.HttpEntity
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** 服务端表示“订单属于另一帐号”的 code */
private const val CODE_ACCOUNT_CONFLICT = 409

/**
 * 华为支付上报的回调：成功、失败（带原因）、不同帐号冲突
 */
fun wrapCallback(
    onSuccess: () -> Unit,
    onFail: (String) -> Unit,
    onConflict: () -> Unit
): Callback<HttpEntity<Any>> = object : Callback<HttpEntity<Any>> {
    override fun onFailure(call: Call<HttpEntity<Any>>, t: Throwable) {
        // A throwable without a message still triggers onFail, with an empty string as the reason.
        onFail(t.message ?: "")
    }

    override fun onResponse(call: Call<HttpEntity<Any>>, response: Response<HttpEntity<Any>>) {
        val body = response.body()
        when {
            // Checked first, so a 409 body reaches onConflict even if isFailed would count it as a
            // failure.
            body?.code == CODE_ACCOUNT_CONFLICT -> onConflict()
            // When the body is null, the HTTP status message becomes the reason.
            HttpClient.isFailed(body) -> onFail(body?.msg ?: response.message())
            else -> onSuccess()
        }
    }
}

/**
 * 只关心 result 的回调：成功时交出 result，其余情况交出原因
 */
fun <T> createCallback(onSuccess: (T) -> Unit, onFail: (String) -> Unit): Callback<HttpEntity<T>> =
    object : Callback<HttpEntity<T>> {
        override fun onFailure(call: Call<HttpEntity<T>>, t: Throwable) {
            onFail(t.message ?: "")
        }

        override fun onResponse(call: Call<HttpEntity<T>>, response: Response<HttpEntity<T>>) {
            val body = response.body()
            val result = body?.result
            // A success code with a null result still counts as failure, so onSuccess always
            // receives a non-null value.
            if (HttpClient.isFailed(body) || result == null) {
                onFail(body?.msg ?: response.message())
            } else {
                onSuccess(result)
            }
        }
    }
