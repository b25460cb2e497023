package analytics

/**
 * 比较关键的用户操作事件
 */
object RunningEvents {

    fun logEvent(sourcePage: String, currentPage: String, eventName: String) {
        AnalyticsHelper.logEvent(sourcePage, currentPage, eventName, "event_running")
    }

    /**
     * @param sourcePage 来源页面
     * @param currentPage 当前页面
     * @param eventName 点击时的事件名称
     */
    fun logRunningEvent(sourcePage: String, currentPage: String, eventName: String) {
        // Records under the "event_running" key. The page arguments are forwarded in the order
        // received.
        logEvent(sourcePage, currentPage, eventName)
    }
}
