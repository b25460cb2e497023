/*
 * Builds analytics payloads and hands them to HiAnalytics, and every event object in this package
 * reports through one of its two methods. logEvent stores the action text, a user identifier, the
 * saved android_id and the current time under separate Bundle keys. logErrorEvent joins the same
 * fields into one string under "log" and always reports it as event_log. Both write to BayesLog
 * first and return before sending when MyApplication.DEBUG is set.
 */
package analytics

import android.os.Bundle
import com.solraren.component.BayesLog
import com.solraren.component.utils.DateUtils
import com.solraren.component.utils.SpHelper
import com.solraren.imgmeta.MyApplication
import com.solraren.imgmeta.util.image.getSavedUserInfo
import com.huawei.hms.analytics.HiAnalytics

/**
 * 公共日志方法-运营
 */
object AnalyticsHelper {
    fun logEvent(sourcePage: String, currentPage: String, eventName: String, key: String) {
        val bundle = Bundle()
        val userInfo = getSavedUserInfo()
        val action =
            "$eventName(sourcePage：$sourcePage currentPage：$currentPage)"
        bundle.putString("action", action)
        // The identifier falls back from imID to uid and then to a fixed placeholder, so "uid" is
        // filled even when no user info is saved.
        var cid = userInfo?.imID
        if (cid == null) cid = userInfo?.uid
        if (cid == null) cid = "未登录"
        bundle.putString("uid", cid)
        bundle.putString("android_id", SpHelper.getString("android_id", ""))
        bundle.putString("time", DateUtils.getCurrentDateTime())
        BayesLog.debug("bayes_log_statistics", "key:$key  ----  $bundle")
        if (MyApplication.DEBUG) return
        HiAnalytics.getInstance(MyApplication.instance)
            .onEvent(key, bundle)
    }

    fun logErrorEvent(eventName: String) {
        try {
            val bundle = Bundle()
            val userInfo = getSavedUserInfo()
            val sb = StringBuilder()
            sb.append("log:")
                .append(eventName)
                .append(",cid:")
            var cid = userInfo?.imID
            if (cid == null) cid = userInfo?.uid
            if (cid == null) cid = "未登录"
            sb.append(cid)
            sb.append(",android_id:")
                .append(SpHelper.getString("android_id", ""))
                .append(",time:")
                .append(DateUtils.getCurrentDateTime())
            bundle.putString("log", sb.toString())
            BayesLog.debug("bayes_log_statistics", bundle.toString())
            if (MyApplication.DEBUG) return
            val hiAnalytics = HiAnalytics.getInstance(MyApplication.instance)
            hiAnalytics.onEvent("event_log", bundle)
        } catch (e: java.lang.Exception) {
            BayesLog.error("bayes_log", e.message)
        }
    }
}
