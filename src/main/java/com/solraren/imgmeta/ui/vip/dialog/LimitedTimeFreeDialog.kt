/*
 * Shows a dismissable promotional dialog over the given activity and reports its show, close and
 * confirm actions through VipEvents under one fixed page and dialog name. The constructor logs the
 * exposure event and wires the two image buttons, so every instance counts as shown as soon as it
 * is built. Only the confirm button reaches the caller, through posClick.
 */
package com.solraren.imgmeta.ui.vip.dialog

import android.app.Activity
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import analytics.VipEvents
import com.solraren.component.dialog.BaseDialog
import com.solraren.imgmeta.R

internal class LimitedTimeFreeDialog(
    activity: Activity,
    private val posClick: () -> Unit = {}
) : BaseDialog(
    activity,
    R.layout.dialog_limited_time_free,
    0.8f
) {

    init {
        setCanceledOnTouchOutside(true)
        window?.setWindowAnimations(R.style.dialog_style)


        trackEvent("限时优惠弹窗曝光")

        val ivOpen = findViewById<AppCompatImageView>(R.id.ivOpen)
        val ivClose = findViewById<AppCompatImageView>(R.id.ivClose)

        ivOpen.setOnClickListener { onOpenClick(it) }
        ivClose.setOnClickListener { onCloseClick(it) }
    }

    // Dismisses first and then runs posClick, so the caller's follow-up starts with the dialog
    // already gone; no event is logged on this path.
    private fun onOpenClick(view: View) {
        dismiss()
        posClick.invoke()
    }

    // Only the close path logs a dismissal event, so closes and confirms can be told apart in the
    // analytics.
    private fun onCloseClick(view: View) {
        trackEvent("关闭限时优惠弹窗")
        dismiss()
    }

    private fun trackEvent(event: String) {
        VipEvents.logVipNamedEvent("首页", "限时优惠弹窗", event)
    }

}
