/*
 * Shows toasts for delete and save results on the works page. Success only shows a toast; failure
 * shows a toast and then reports the message, together with the saved user's uid, through
 * reportMyWorksAction to both analytics sinks.
 */
package com.solraren.imgmeta.util

import com.solraren.component.utils.ToastUtil
import com.solraren.imgmeta.util.image.getSavedUserInfo
import com.solraren.imgmeta.util.image.sendUmengEvent
import analytics.OtherEvents

/**
 * “我的页面”与“作品页面”的用户行为埋点与操作提示统一封装
 */
object MyWorksReporter {

    fun reportMyWorksAction(action: String) {
        val content = StringBuffer().apply {
            append(action)
            append(" 页面：我的作品  user:")
            // When no user info is saved, the uid is null and StringBuffer appends the text
            // "null".
            append(getSavedUserInfo()?.uid)
        }.toString()
        sendUmengEvent(content, "running_event")
        OtherEvents.logEvent("主页", "我的作品", content)
    }

    /**
     * 删除结果提示
     * - isDeleteSuccess: success -> 删除成功；failed -> 删除失败；
     */
    fun showDeleteResult(isDeleteSuccess: Boolean, message: String?) {
        // A non-empty message replaces the default failure text; a null or empty message falls
        // back to 删除失败.
        val msg = if (isDeleteSuccess) "删除成功" else {
            if (message?.isNotEmpty() == true) message else "删除失败"
        }

        ToastUtil.show(msg)

        if (isDeleteSuccess) return

        reportMyWorksAction(msg)
    }

    /**
     * 保存结果提示
     */
    fun showSaveResult(isSaveFailed: Boolean, message: String?) {
        // The flag is inverted compared with showDeleteResult: isSaveFailed false means success,
        // so the same rules apply with the branches swapped.
        val msg = if (!isSaveFailed) "保存成功" else {
            if (message?.isNotEmpty() == true) message else "保存失败"
        }

        ToastUtil.show(msg)

        if (!isSaveFailed) return

        reportMyWorksAction(msg)
    }
}
