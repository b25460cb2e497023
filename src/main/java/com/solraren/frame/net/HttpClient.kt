/*
 * Shared Retrofit access for the app's server. One OkHttp client with 30-second connect and read
 * timeouts backs every Retrofit built here. getRetrofit keeps the last Retrofit and rebuilds only
 * when the URL read now differs from its base URL. Callbacks go to the main thread, and isFailed
 * judges the response envelope.
 */
package com.solraren.frame.net

import android.os.Handler
import android.os.Looper
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * 应用服务端的 Retrofit 客户端。
 * 服务端地址是一个设置：系统属性 "imgmeta.server.url"（运行和测试把它指向本机的服务端），未设置时指向本机 8080 端口。
 */
object HttpClient {

    /** 返回体里表示成功的 code */
    const val CODE_OK = 200

    private const val DEFAULT_URL = "http://127.0.0.1:8080/"

    /**
     * Shared so that a rebuilt Retrofit keeps using the same connection pool.
     */
    private val client: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build()
    }

    /**
     * Read and written only inside the synchronized getRetrofit.
     */
    private var retrofit: Retrofit? = null

    /**
     * 地址改变（例如测试换了服务端）时重建 Retrofit；回调在主线程执行。
     */
    @Synchronized
    fun getRetrofit(): Retrofit {
        // Read on every call, so a changed property takes effect on the next call.
        val url = System.getProperty("imgmeta.server.url", DEFAULT_URL)
        // Only an exact string match with the cached base URL reuses it.
        retrofit?.let { if (it.baseUrl().toString() == url) return it }
        // Each callback Runnable is posted to the main looper.
        val handler = Handler(Looper.getMainLooper())
        // Retrofit rejects a base URL that does not end in '/'; the default does end in one.
        return Retrofit.Builder()
            .baseUrl(url)
            .client(client)
            .callbackExecutor { handler.post(it) }
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .also { retrofit = it }
    }

    /** 没有返回体或 code 不是成功 */
    fun isFailed(entity: HttpEntity<*>?): Boolean = entity == null || entity.code != CODE_OK
}
