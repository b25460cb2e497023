/*
 * Decides which popups to show from records kept in SpHelper. The evaluate checks read an
 * "evaluate_current" record of the form date_count and an "evaluate_show" record of the form
 * date_flag. The splash-ad and popup-type checks read the same-day open count and the
 * first-download time, and both give nothing to VIP users. The object only reads these keys; it
 * never writes them.
 */
package com.solraren.imgmeta.util

import com.solraren.component.BayesLog
import com.solraren.component.utils.DateUtils
import com.solraren.component.utils.SpHelper
import com.solraren.imgmeta.util.image.isVip

/**
 * 弹窗策略控制：决定各类弹窗是否展示，以及展示优先级。
 */
object PopupPolicy {

    /**
     * These are the return values of getPopupType; -1 means no popup.
     */
    const val MODE_FIRST = 1
    const val MODE_SECOND = 2

    /**
     * 判断评价弹窗（评价提示 / 好评弹窗）的展示策略。
     *
     * 规则：当日首次展示，或当日未展示满 2 次时返回 true。
     */
    fun shouldShowEvaluate(): Boolean {
        var isShow = true
        // The record must split into exactly two parts, date and count. Any other shape, or no
        // record, counts as no data and allows the popup.
        val times = SpHelper.getString("evaluate_current")?.split("_")
        if (times == null || times.size != 2) {
            BayesLog.debug("bayes_log", "没有展示评价的弹窗数据，默认首次，展示")
            return true
        }

        // A record from an earlier day is ignored, so the limit resets daily. On the same day, a
        // count of 2 or more blocks the popup. A non-numeric count makes toInt throw.
        if (times[0] == DateUtils.getCurrentDate()) {
            BayesLog.debug("bayes_log", "如果当天展示过2次就不展示了")
            if (times[1].toInt() >= 2) {
                isShow = false
            }
        }

        return isShow
    }

    /**
     * 判断首次下载是否过期。
     * 无下载记录（-1）或已过期时返回 true。
     */
    fun isFirstDownloadStale(): Boolean {
        val downloadTime = SpHelper.getLong("first_download_time", -1L)
        // -1 is the default when no first-download time is stored, and it is treated the same as a
        // time from a previous day.
        return if (downloadTime == -1L) {
            true
        } else {
            !DateUtils.isToday(downloadTime)
        }
    }

    /**
     * 判断同日是否应展示开屏广告。
     * 规则：当日首次打开（同日打开次数为 1）不展示，同日第二次起且非 VIP 用户才展示。
     */
    fun shouldShowSplashAd(): Boolean {
        // The count defaults to 1 when missing, so with no stored count the splash ad is not
        // shown.
        val sameDayCount = SpHelper.getLong("app_same_day_open_count", 1)
        val needShow = sameDayCount != 1L && !isVip()
        if (!needShow) {
            BayesLog.debug("bayes_log", "今天首次或者vip，不显示开屏广告$sameDayCount   ${isVip()}")
        }
        return needShow
    }

    /**
     * 判断是否需要展示好评弹窗。
     */
    fun shouldShowEvaluateDialog(): Boolean {
        var shouldShow = false
        // With no record, or a record that doesn't split into exactly two parts, the decision
        // falls back to the daily limit alone.
        val recordContent = SpHelper.getString("evaluate_show")?.split("_") ?: return shouldShowEvaluate()
        recordContent.let {
            if (it.size != 2) return shouldShowEvaluate()

            val recordTime = it[0]
            // toBoolean is true only for "true", ignoring case; any other text counts as not
            // evaluated.
            val isShow = it[1].toBoolean()
            // Within ten days of the record, a true flag suppresses the dialog. Past ten days the
            // flag is ignored and only the daily limit applies.
            if (DateUtils.isWithinTenDays(recordTime)) {
                BayesLog.debug("bayes_log", "小于10天,如果评价过就不展示了，isShow：$isShow")
                if (!isShow) {
                    BayesLog.debug("bayes_log", "小于10天,没评价过")
                    shouldShow = shouldShowEvaluate()
                }
            } else {
                BayesLog.debug("bayes_log", ">10天,判断当天是否展示过")
                shouldShow = shouldShowEvaluate()
            }
        }
        return shouldShow
    }

    /**
     * 获取开屏弹窗类型。
     * @return [MODE_FIRST] 全屏 VIP 弹窗 / [MODE_SECOND] 限时特惠弹窗 / -1 不展示
     */
    fun getPopupType(): Int {
        if (isVip()) {
            BayesLog.debug("bayes_log", "vip不弹弹窗")
            return -1
        }

        // Example: when the first download is today, opens 1 and 3 give MODE_FIRST and opens 2 and
        // 4 give MODE_SECOND. Otherwise only opens 3 and 4 give MODE_SECOND. Open 5 onward gives
        // -1.
        val sameDayCount = SpHelper.getLong("app_same_day_open_count", 1L)
        return if (!isFirstDownloadStale()) {
            if (sameDayCount == 1L || sameDayCount == 3L) {
                BayesLog.debug("bayes_log", "全屏 home vip")
                MODE_FIRST
            } else if (sameDayCount == 2L || sameDayCount == 4L) {
                BayesLog.debug("bayes_log", "限时特惠弹窗")
                MODE_SECOND
            } else {
                -1
            }
        } else {
            if (sameDayCount == 3L || sameDayCount == 4L) {
                BayesLog.debug("bayes_log", "限时特惠弹窗")
                MODE_SECOND
            } else {
                -1
            }
        }
    }
}
