package com.solraren.imgmeta.ui.composition

import com.solraren.component.BayesLog
import com.solraren.component.utils.ResourceUtil
import com.solraren.component.utils.ToastUtil
import com.solraren.imagetool.picker.PhotoItem
import com.solraren.imgmeta.R
import com.solraren.imgmeta.net.createCallback
import com.solraren.imgmeta.util.image.sendUmengEvent
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import stats.PrefsUtils
import java.io.File

/**
 * 校验 token 是否失效
 */
private fun checkToken(token: String, result: (Boolean) -> Unit, succ: () -> Unit) {
    BayesLog.debug("bayes_log", "[startTransmission]: check token ...")
    // The upload only proceeds when the server reports upload == 0 for this token; any other value
    // is treated as an expired code.
    createRetrofit(COSMOS_URL)
            .create(UploadApi::class.java)
            .checkUpload(token)
            .enqueue(createCallback( {
                if (it.upload == 0) {
                    BayesLog.debug("bayes_log", "[startTransmission]: token is legal")
                    succ()
                } else {
                    ToastUtil.showMessage(ResourceUtil.getString(R.string.qr_expired))
                    trackTransferResult("跨端传输失败-二维码过期")
                    BayesLog.debug("bayes_log", "[startTransmission]: code is expired")
                    result(false)
                }
            }, {
                trackTransferResult("跨端传输失败-校验token出错")
                BayesLog.debug("bayes_log", "[startTransmission]: check token failure")
                // A network or parse error reports failure without a toast, unlike the expired
                // case.
                result(false)
            }))
}

/**
 * 开始传输
 * @param token           二维码密钥
 * @param list            PhotoItem 的 List
 * @param result          结果回调
 */
fun startTransmission(token: String, list: ArrayList<PhotoItem>, result: (Boolean) -> Unit) {
    BayesLog.debug("bayes_log", "[startTransmission]: start---------- ")
    // An empty list fails at once, without a network call.
    if (list.size == 0) {
        BayesLog.debug("bayes_log", "[startTransmission]: list size is zero, return")
        result(false)
        return
    }

    if (isOverSizeLimit(list)) {
        BayesLog.debug("bayes_log", "[startTransmission]: files size exceed limit, return")
        ToastUtil.showMessage(ResourceUtil.getString(R.string.transfer_max_30))
        result(false)
        return
    }

    // Both failure paths of the token check and of the upload report through the same result
    // callback.
    checkToken(token, result = result) {
        uploadMultiPartFiles(token, list, result = result)
    }

}


/**
 * 超过30M的态度，则不允许进行跨端传输
 */
private fun isOverSizeLimit(list: ArrayList<PhotoItem>): Boolean {
    var size = 0L
    // If reading a length throws, the loop stops and only the sizes summed so far are checked, so
    // the limit can be underestimated.
    try {
        for (i in list) {
            size += File(i.path).length()
        }
    } catch (e: Exception) {
    }
    // The limit is 30,000,000 bytes in decimal, for example three files of 10,000,001 bytes exceed
    // it.
    if (size > 30000000) {
        return true
    }

    return false
}

/**
 * 上传文件
 * @param token           二维码密钥
 * @param list            PhotoItem 的 List
 */
private fun uploadMultiPartFiles(token: String, list: ArrayList<PhotoItem>, result: (Boolean) -> Unit) {
    BayesLog.debug("bayes_log", "[startTransmission]: upload ...")
    val multipartList = ArrayList<MultipartBody.Part>()

    // token
    val tokenBody: RequestBody = RequestBody.create(
            "text/plain".toMediaTypeOrNull(), token
    )

    // An exception stops the loop, so any parts built before it are still uploaded and the later
    // files are skipped.
    try {
        for (i in list) {
            // multipart
            val requestFile: RequestBody =
                    RequestBody.create(
                            "multipart/form-data".toMediaTypeOrNull(),
                            File(i.path)
                    )

            // MultipartBody.Part is used to send also the actual file name
            multipartList.add(
                    MultipartBody.Part.createFormData(
                            "files",
                            File(i.path).name, requestFile
                    )
            )
        }
    } catch (e: Exception) {
        e.printStackTrace()
        BayesLog.debug("bayes_log", "[startTransmission]: catch exception while transform data to filePart")
    }

    // Only a completely empty part list is treated as a failure.
    if(multipartList.size == 0) {
        BayesLog.debug("bayes_log", "[startTransmission]: multipartList size is zero")
        trackTransferResult("跨端传输失败-转换文件出错")
        ToastUtil.showMessage(ResourceUtil.getString(R.string.error_la))
        result(false)
        return
    }

    createRetrofit(COSMOS_URL)
            .create(UploadApi::class.java)
            .upload(tokenBody, multipartList)
            .enqueue(createCallback( {
                BayesLog.debug("bayes_log", "[startTransmission]: finally success")
                trackTransferResult("跨端传输成功")
                // The result callback runs before the success toast is shown.
                result(true)
                ToastUtil.showMessage(ResourceUtil.getString(R.string.upload_pc_success))
            }, {
                BayesLog.debug("bayes_log", "[startTransmission]: failed")
                trackTransferResult("跨端传输失败-上传文件失败:$it")
                result(false)
            }))
}

/**
 * 处理事件跟踪
 */
private fun trackTransferResult(message: String) {
    sendUmengEvent(message, "running_event")
    PrefsUtils.onEvent("我的作品页", "跨端传输扫描页面", message)
}
