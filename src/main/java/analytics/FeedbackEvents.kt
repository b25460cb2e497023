package analytics

/**
 * 反馈相关点击事件
 */
object FeedbackEvents {

    fun logEvent(currentPage: String, sourcePage: String, eventName: String) {
        AnalyticsHelper.logEvent(currentPage, sourcePage, eventName, "event_feedback")
    }

    /**
     * @param currentPage 同时作为来源页面
     */
    fun logPageEvent(currentPage: String, eventName: String){
        // The current page is passed as both pages, so the recorded source equals the current
        // page.
        logEvent(currentPage, currentPage, eventName)
    }
}
