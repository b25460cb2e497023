/*
 * Bottom-sheet dialog that wraps any content view in a shared container layout. When animated is
 * false, show pins the window to the bottom at full width with a slide animation and makes it
 * cancelable. When animated is true, show leaves the window as it is, and dismiss fades out the
 * container instead, closing the dialog only after the fade ends.
 */
package com.solraren.component.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import com.solraren.component.R

/**
 * 设置动画，实现退出底部动画
 */
open class BaseBottomDialog(context: Context) : Dialog(context, R.style.custom_dialog2) {
    var rootView: View? = null
        private set
    /**
     * Set before show and dismiss, it switches between the window slide animation and the manual
     * fade-out.
     */
    var animated = false

    override fun show() {
        if (!animated) {
            window!!.apply {
                setGravity(Gravity.BOTTOM)
                setWindowAnimations(R.style.picker_view_slide_anim)
                val lp = attributes
                attributes = lp.apply {
                    width = WindowManager.LayoutParams.MATCH_PARENT
                    height = WindowManager.LayoutParams.WRAP_CONTENT
                }
            }
            setCanceledOnTouchOutside(true)
            setCancelable(true)
        }
        super.show()
    }

    override fun dismiss() {
        if (animated) {
            val top = AnimationUtils.loadAnimation(context, R.anim.cx_fade_out)
            rootView?.apply {
                startAnimation(top)
                top.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation) {}
                    override fun onAnimationEnd(animation: Animation) {
                        // Posted to the view so the real dismiss runs after the animation callback
                        // returns rather than inside it.
                        post {
                            super@BaseBottomDialog.dismiss()
                        }
                    }
                    override fun onAnimationRepeat(animation: Animation) {}
                })
            }
        } else {
            super.dismiss()
        }
    }

    /**
     * Only this View overload wraps content. rootView stays null until it is called, and with a
     * null rootView the animated branch of dismiss starts no fade and closes nothing.
     */
    override fun setContentView(view: View) {
        val container = LayoutInflater.from(context).inflate(R.layout.dialog_base_bottom, null).also {
            rootView = it
        }.findViewById<LinearLayout>(R.id.base_dialog_bottom_container)
        container.addView(view)
        super.setContentView(rootView!!)
    }
}
