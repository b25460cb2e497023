/*
 * Sends function-usage events under the event_fun key, and logCompressEvent first builds a name
 * from compression parameters.
 */
package analytics

/**
 * 功能相关点击事件
 */
object FunctionEvents {

    fun logEvent(sourcePage: String, currentPage: String, eventName: String) {
        AnalyticsHelper.logEvent(sourcePage, currentPage, eventName, "event_fun")
    }

    /**
     * @param imgCount 图片数量
     */
    fun logCompressEvent(
        sourcePage: String,
        currentPage: String,
        imgCount: Int,
        numStr: String,
        theme: String,
        pattern: String
    ) {
        // A count of 1 gives the single title, or the GIF title when theme is exactly "gif". Any
        // other count, including 0, gives the batch title.
        val title =
            when (imgCount) {
                1 -> {
                    var key = "单张压缩"
                    if ("gif" == theme) key = "GIF压缩"
                    key
                }
                else -> "批量压缩"
            }

        // Example: count 3, numStr "5", theme "jpg" and pattern "p" give "批量压缩-5-jpg-p".
        val eventName =
            "$title-${numStr}-${theme}-${pattern}"
        logEvent(sourcePage, currentPage, eventName)
    }

    /**
     * 统一方法
     * @param eventName 点击时的事件名称
     */
    fun logNamedEvent(sourcePage: String, currentPage: String, eventName: String) {
        logEvent(sourcePage, currentPage, eventName)
    }
}
