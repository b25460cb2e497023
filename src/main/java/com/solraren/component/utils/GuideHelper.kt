/*
 * Shows the works-page guide image full screen in a translucent dialog with no title; tapping the
 * image closes it.
 */
package com.solraren.component.utils

import android.app.Dialog
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import com.solraren.component.R

object GuideHelper {
    /**
     * 我的作品页引导：全屏显示引导图，点击任意处关闭
     */
    fun show(activity: FragmentActivity?) {
        // Nothing is shown for a missing or finishing activity, so no dialog window is added for a
        // page that is going away.
        if (activity == null || activity.isFinishing) {
            return
        }
        val dialog = Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar)
        val guide = ImageView(activity)
        guide.setImageResource(R.drawable.bg_guide_opus)
        guide.scaleType = ImageView.ScaleType.FIT_CENTER
        guide.setOnClickListener { dialog.dismiss() }
        dialog.setContentView(guide)
        dialog.show()
    }
}
