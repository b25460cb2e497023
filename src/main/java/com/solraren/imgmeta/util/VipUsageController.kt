/*
 * Tracks the remaining VIP usage count, kept both in ToolConfig's in-memory usageCount and in
 * SpHelper under "sp_vip_usage_count". postUsageCountToServer checks the saved user id and the
 * local count, asks RequestPayManager to update usage, and stores the count the server returns. A
 * returned count of zero triggers the usage-cycle analytics event.
 */
package com.solraren.imgmeta.util

import com.solraren.component.BayesLog
import com.solraren.component.activity.eventbus.PageMessenger
import com.solraren.component.dialog.LoadingDialog
import com.solraren.component.utils.SpHelper
import com.solraren.imgmeta.config.ToolConfig
import com.solraren.imgmeta.net.RequestPayManager
import com.solraren.imgmeta.ui.vip.PayUtils
import com.solraren.imgmeta.util.image.getSavedUserInfo
import com.solraren.imgmeta.util.image.sendUmengEvent
import com.solraren.imgmeta.util.image.syncPickerVipState
import analytics.VipEvents

fun postUsageCountToServer(
    pageMessenger: PageMessenger?,
    loadingDialog: LoadingDialog?,
    checkFailed: () -> Unit,
    notifySuccess: () -> Unit,
) {
    val userId = getSavedUserInfo()?.imID

    // Each early exit calls checkFailed and then dismisses the dialog; notifySuccess is not
    // reached.
    if (userId.isNullOrEmpty()) {
        BayesLog.error("[postUsageCountServer]" + " userId 为空")
        checkFailed.invoke()
        loadingDialog?.dismiss()
        return
    }

    val times = getUsageCount()
    BayesLog.debug("bayes_log", "[postUsageCountServer] userId:$userId , times:$times")
    // No request is sent when the local count is already zero or below.
    if (times <= 0) {
        BayesLog.error("[postUsageCountServer]" + " 次数耗尽")
        checkFailed.invoke()
        loadingDialog?.dismiss()
        return
    }

    // Inside the callback, "usage_refresh" and notifySuccess run whether or not the response is
    // null.
    RequestPayManager.updateUserUsage(userId, loadingDialog) {
        it?.let {
            // Negative server counts are not saved, but the VIP state is still synced.
            if (it.usage_count >= 0) {
                BayesLog.debug("bayes_log", "update UsageCount form server : ${it.usage_count}")
                saveUsageCount(it.usage_count)
                if (it.usage_count == 0L) {
                    reportUsageCycle()
                }
            }
            syncPickerVipState(it.isVipUser)
        }

        pageMessenger?.post("usage_refresh")
        notifySuccess.invoke()
    }
}

fun saveUsageCount(t: Long) {
    ToolConfig.getInstance().usageCount = t
    SpHelper.putLong("sp_vip_usage_count", t)
}

fun getUsageCount(): Long {
    val count = ToolConfig.getInstance().usageCount
    // A memory value of zero or less is treated as unset and the stored copy is read instead. For
    // example, memory 0 and stored 5 gives 5.
    val buy =
        if (count <= 0) SpHelper.getLong("sp_vip_usage_count", 0) else count
    BayesLog.debug("bayes_log", "getUsageCount $buy")
    return buy

}

 fun hasUsageLeft(): Boolean {
    return getUsageCount() > 0
}

/**
 * 埋点：多久用完一轮次数
 */
fun reportUsageCycle() {
    reportUsageCycleDuration()
}

/**
 * 埋点次数周期信息
 * 没有购买时间记录（-1，默认值）时不上报
 */

fun reportUsageCycleDuration() {
    // The time elapsed since the stored purchase time is formatted by PayUtils.formatDays and sent
    // to both analytics sinks with the same label.
    val time = SpHelper.getLong("buy_usage_time", -1)
    if (time != -1L) {
        val day = PayUtils.formatDays(System.currentTimeMillis() - time)
        sendUmengEvent("次数周期-$day", "vip_cycle")
        VipEvents.logEvent("结果页","结果页","次数周期-$day")
    }
}
