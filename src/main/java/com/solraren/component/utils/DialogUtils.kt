/*
 * Builds the app's dialogs on a platform Dialog window. Each factory creates the dialog, shows it,
 * then fills the window with a layout, sizes it and wires its buttons to dismiss and report back
 * through a callback. The two private dialog classes set width and dim in their show overrides, as
 * a fraction of SystemUtil.screenWidth. The evaluate dialog also writes a per-day count and a
 * shown date to SpHelper, so SpHelper's store must be open for those to persist.
 */
package com.solraren.component.utils

import com.solraren.sdk.utils.SystemUtil
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.solraren.component.BayesLog
import com.solraren.component.R
import com.solraren.component.databinding.DialogDetainmentBinding
import com.solraren.component.dialog.BaseBottomDialog

object DialogUtils {
    /**
     * Keeps evaluate_current as date, underscore, count. A stored value of the current date with
     * count 2 becomes that date with 3. A missing value, one that doesn't split into exactly two
     * parts, or one from another day is rewritten as the current date with 1.
     */
    fun updateEvaluateCount() {
        val value = SpHelper.getString("evaluate_current")
        var nCount = 1
        if (!value.isNullOrEmpty()) {
            val list = value.split("_")
            if (list.size == 2) {
                val time = list[0]
                val count = list[1].toInt()
                if (time == DateUtils.getCurrentDate()) {
                    BayesLog.debug("bayes_log", "当天，加次数")
                    nCount = count + 1
                } else {
                    BayesLog.debug("bayes_log", "非当天的话，重置次数")
                }
            }
        }

        SpHelper.put("evaluate_current", DateUtils.getCurrentDate() + "_" + nCount)
    }

    fun createMessageDialog(
        mContext: Context?,
        strTitle: String?,
        strCancel: String?,
        strOk: String?,
        strContent: String?,
        bTouchOutside: Boolean,
        dismissOnOk: Boolean,
        okListener: (Boolean) -> Unit
    ): Dialog? {
        if (mContext == null) {
            return null
        }

        val dialog = CenterDialog(mContext, R.style.dialog_2_button)
        // The dialog is shown only for a live Activity; for any other context it is returned
        // unshown, though its window is still filled below.
        if (mContext is Activity && !mContext.isFinishing) {
            dialog.show()
        }
        // The flag goes to setCancelable, which governs the back key; closing that way calls
        // neither button listener.
        dialog.setCancelable(bTouchOutside)
        val win = dialog.window

        if (win != null) {
            win.setContentView(R.layout.alite_msg_btn_2_dialog)
            val wl: WindowManager.LayoutParams = win.attributes
            wl.gravity = Gravity.CENTER
            win.setAttributes(wl)
            win.setBackgroundDrawable(ColorDrawable(0))

            val tvTitle = win.findViewById<TextView>(R.id.tv_title)
            val tvContent = win.findViewById<TextView>(R.id.tv_content)
            val tvOK = win.findViewById<TextView>(R.id.tv_confirm)
            val btnCancel = win.findViewById<TextView>(R.id.tv_cancel)

            // With no title, the title view keeps its layout visibility and the content text gets
            // the darker color instead.
            if (!strTitle.isNullOrEmpty()) {
                tvTitle.text = strTitle
                tvTitle.visibility = View.VISIBLE
            } else {
                tvContent.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333))
            }
            tvContent.text = strContent

            strCancel?.let {
                btnCancel.text = it
            }

            strOk?.let {
                tvOK.text = it
            }

            // OK reports true and closes only when dismissOnOk is set; cancel always closes and
            // reports false.
            tvOK.setOnClickListener {
                if (dismissOnOk) {
                    dialog.dismiss()
                }
                okListener.invoke(true)
            }
            btnCancel.setOnClickListener {
                dialog.dismiss()
                okListener.invoke(false)
            }
        }
        return dialog
    }

    /**
     * Shows a dialog with no title, the layout's own button labels, and an OK button that closes
     * the dialog.
     */
    fun showMessageDialog(
        mContext: Context?,
        strContent: String?,
        bTouchOutside: Boolean,
        okListener: (Boolean) -> Unit
    ) {
        createMessageDialog(
            mContext,
            null,
            null,
            null,
            strContent,
            bTouchOutside,
            true,
            okListener
        )
    }

    fun createCallbackDialog(activity: FragmentActivity, callBack: () -> Unit): Dialog {
        // CompactDialog sizes itself inside show, so its size applies only when the activity isn't
        // finishing and show runs.
        val dialog = CompactDialog(activity, R.style.dialog_2_button)
        if (!activity.isFinishing) {
            dialog.show()
        }
        dialog.setCancelable(true)
        val win = dialog.window
        if (win != null) {
            val binding =
                DialogDetainmentBinding.inflate(LayoutInflater.from(win.context), null, true)
            win.setContentView(binding.root)
            // Only ivClose runs the callback, before closing; ivDetermine and ivCancel just close.
            binding.ivDetermine.setOnClickListener {
                dialog.dismiss()
            }
            binding.ivClose.setOnClickListener {
                callBack.invoke()
                dialog.dismiss()

            }
            binding.ivCancel.setOnClickListener {
                dialog.dismiss()
            }
        }
        return dialog
    }


    fun createEvaluateDialog(activity: FragmentActivity, callBack: (Boolean) -> Unit): Dialog {
        val dialog = BaseBottomDialog(activity)
        dialog.show()
        dialog.setCancelable(true)
        val win = dialog.window
        if (win != null) {
            // The count in evaluate_current goes up each time this window is filled, whether or
            // not the user acts.
            updateEvaluateCount()
            win.setContentView(R.layout.dialog_evaluate)
            val wl: WindowManager.LayoutParams = win.attributes
            wl.gravity = Gravity.CENTER
            // The width is 70% of the screen, so a 1080-pixel screen gives 756.
            wl.width = (SystemUtil.screenWidth * 0.7).toInt()
            wl.height = WindowManager.LayoutParams.WRAP_CONTENT
            win.attributes = wl
            win.setBackgroundDrawable(ColorDrawable(0))
            // Only a tap on clView sets isOk, and the dismiss listener reads it. The callback
            // therefore runs on each dismissal, and reports true only after that tap.
            var isOk = false
            val clView = win.findViewById<ConstraintLayout>(R.id.clView)
            clView.setOnClickListener {
                isOk = true
                // Records the current date followed by _true, then opens the store page for the
                // fixed package before dismissing.
                SpHelper.put("evaluate_show", DateUtils.getCurrentDate() + "_true")
                AppMarketUtils.openMarketForPackage(activity, "com.solraren.imgmeta")
                dialog.dismiss()
            }

            dialog.setOnDismissListener {
                callBack.invoke(isOk)
            }
        }
        return dialog
    }

    /**
     * Shows a full-width bottom sheet with the membership layout and no listeners; returns null
     * for a null activity.
     */
    fun createBottomMembershipDialog(mContext: FragmentActivity?): Dialog? {
        if (mContext == null) {
            return null
        }

        val dialog = BaseBottomDialog(mContext)
        dialog.show()
        dialog.setCancelable(true)
        val win = dialog.window
        if (win != null) {
            win.setContentView(R.layout.dialog_bottom_membership)
            val wl: WindowManager.LayoutParams = win.attributes
            wl.gravity = Gravity.BOTTOM
            wl.width = ViewGroup.LayoutParams.MATCH_PARENT
            wl.height = ViewGroup.LayoutParams.WRAP_CONTENT
            win.attributes = wl
            win.setBackgroundDrawable(ColorDrawable(0))
        }
        return dialog
    }


    /**
     * Centers itself at 75% of screen width with dim amount 0.5 on each show; a 1080-pixel screen
     * gives 810.
     */
    private class CompactDialog(mContext: FragmentActivity, themeResId: Int) : Dialog(mContext, themeResId) {
        override fun show() {
            super.show()
            window?.setGravity(Gravity.CENTER)
            val layoutParams = window?.attributes
            val width: Int = SystemUtil.screenWidth
            layoutParams?.width = (width * 0.75).toInt()
            layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
            layoutParams?.dimAmount = 0.5f
            window?.attributes = layoutParams
        }
    }

    /**
     * Works like CompactDialog but is 80% wide, so 864 on a 1080-pixel screen, and it accepts any
     * Context rather than an activity.
     */
    private class CenterDialog(private val context: Context, themeResId: Int) :
        Dialog(context, themeResId) {
        override fun show() {
            super.show()
            window?.setGravity(Gravity.CENTER) //设置window在屏幕中的位置
            val layoutParams = window?.attributes
            val width: Int = SystemUtil.screenWidth
            layoutParams?.width = (width * 0.8).toInt()
            layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
            layoutParams?.dimAmount = 0.5f
            window?.attributes = layoutParams
        }
    }


}
