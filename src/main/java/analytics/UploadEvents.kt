/*
 * Maps transfer status codes to readable event names and sends them under the event_upload key.
 */
package analytics

/**
 * 跨端传输相关点击事件
 */
object UploadEvents {

    fun logEvent(sourcePage: String, currentPage: String, eventName: String) {
        AnalyticsHelper.logEvent(sourcePage, currentPage, eventName, "event_upload")
    }

    /**
     * 跨端传输
     * @param eventCode 枚举值
     */
    fun logUploadEvent(sourcePage: String? , currentPage: String, eventCode: String) {
        // Any unrecognised code gives an empty event name, and that name is still sent.
        val eventName =
            when (eventCode) {
                "upload_fail_convert_file" -> "跨端传输失败-转换文件出错"
                "upload_fail_expire" -> "跨端传输失败-二维码过期"
                "upload_fail_token" -> "跨端传输失败-校验token出错"
                "upload_fail_upload_file" -> "跨端传输失败-上传文件失败"
                "upload_success" -> "跨端传输成功"
                else -> ""
            }
        // A null sourcePage is sent as an empty string.
        logEvent(sourcePage.orEmpty(), currentPage, eventName)
    }

}
