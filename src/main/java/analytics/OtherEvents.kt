/*
 * Sends miscellaneous events under the event_other key. Its public methods differ only in which
 * page is reported as the source and in how the login event name is built.
 */
package analytics

/**
 * 其他相关点击事件
 */
object OtherEvents {

    fun logEvent(sourcePage: String, currentPage: String, eventName: String) {
        AnalyticsHelper.logEvent(sourcePage, currentPage, eventName, "event_other")
    }

    /**
     * 其他
     * @param sourcePage 来源页面
     * @param currentPage 当前页面
     * @param eventName 点击时的事件名称
     */
    fun logSourceEvent(sourcePage: String, currentPage: String, eventName: String) {
        logEvent(sourcePage, currentPage, eventName)
    }

    /**
     * 以当前页面为名
     * @param currentPage 当前页面
     * @param eventName 点击时的事件名称
     */
    fun logCurrentEvent(sourcePage: String, currentPage: String, eventName: String) {
        // The sourcePage argument is ignored, and currentPage fills both positions.
        logEvent(currentPage, currentPage, eventName)
    }

    /**
     * @param logType 登录方式 2wx 1qq 4华为
     */
    fun logLoginEvent(
        sourcePage: String,
        currentPage: String,
        logType: Int,
        isSuccess: Boolean,
        loginCode: String? = null
    ) {
        // The name is built as result, then channel, then code. Example: a failure with logType 3
        // and code "E1" gives "登录失败-3E1". A null loginCode adds nothing, and an unlisted logType
        // is written as its number.
        val eventName = StringBuffer().append("登录").run {
            append(if (isSuccess) "成功-" else "失败-")
            append(
                when (logType) {
                    2 -> "wx"
                    1 -> "qq"
                    4 -> "华为"
                    else -> logType.toString()
                }
            )
            append(loginCode ?: "")
        }
        logEvent(sourcePage, currentPage, eventName.toString())
    }
}
