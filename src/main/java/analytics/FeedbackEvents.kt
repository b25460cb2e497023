/*
 * Sends feedback click events under the event_feedback key, and logPageEvent reports the current
 * page as the source too.
 */
package analytics

/**
 * 反馈相关点击事件
 */
object FeedbackEvents {

    fun logEvent(sourcePage: String, currentPage: String, eventName: String) {
        AnalyticsHelper.logEvent(sourcePage, currentPage, eventName, "event_feedback")
    }

    /**
     * @param currentPage 同时作为来源页面
     */
    fun logPageEvent(currentPage: String, eventName: String){
        logEvent(currentPage, currentPage, eventName)
    }
}
