/*
 * Retrofit calls for the transfer service. checkUpload posts the scanned token as a form field and
 * returns an UploadCheckModel, and upload sends the token together with all image parts in one
 * multipart request.
 */
package com.solraren.imgmeta.ui.composition

import com.solraren.frame.net.HttpEntity
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

/**
 * 跨端传输服务（COSMOS_URL）：校验二维码 token，上传图片
 */
interface UploadApi {

    @FormUrlEncoded
    @POST("check_upload")
    fun checkUpload(@Field("token") token: String): Call<HttpEntity<UploadCheckModel>>

    @Multipart
    @POST("upload")
    fun upload(@Part("token") token: RequestBody, @Part files: List<MultipartBody.Part>): Call<HttpEntity<Any>>
}

/** upload 为 0 表示 token 有效 */
class UploadCheckModel {
    /**
     * Starts at -1, which is not the valid value 0.
     */
    var upload: Int = -1
}
