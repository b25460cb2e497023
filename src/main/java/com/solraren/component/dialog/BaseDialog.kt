/*
 * Base dialog that inflates its layout during construction and sizes its window as a fraction of
 * the screen each time it is shown. Dismissal hides the keyboard first, then skips the framework
 * dismiss when the dialog's host activity is finishing or destroyed.
 */
package com.solraren.component.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import com.solraren.frame.util.BitmapScaleUtils
import com.solraren.sdk.utils.SystemUtil

abstract class BaseDialog @JvmOverloads constructor(
    context: Context,
    @LayoutRes val layoutRes: Int,
    val widthRatio: Float = 0.5f,
    val heightRatio: Float = -1f,
    theme: Int = 0,
) : Dialog(context, theme) {

    init {
        // This runs in the base constructor, so subclass init blocks can already look up views
        // from this layout.
        setContentView(layoutRes)
    }

    override fun dismiss() {
        hideKeyboard()
        try {
            if (isShowing) {
                // Failures in this block, such as a context that is not a ContextWrapper, are
                // swallowed, so nothing inside the try escapes dismiss.
                val inflateContext = context as ContextWrapper
                val baseCtx = inflateContext.baseContext
                if (baseCtx is Activity) {
                    // Dismissing after the activity's window is gone can throw, so the call is
                    // skipped in that case.
                    if (!baseCtx.isFinishing && !baseCtx.isDestroyed) {
                        super.dismiss()
                    }
                } else {
                    super.dismiss()
                }
            }
        } catch (e: Throwable) {
        }
    }

    override fun setOnDismissListener(listener: DialogInterface.OnDismissListener?) {
        hideKeyboard()
        super.setOnDismissListener(listener)
    }

    override fun show() {
        super.show()
        window?.let {
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val layoutParams = it.attributes
            // 调整Dialog的大小
            val width: Int = SystemUtil.screenWidth
            val height: Int = SystemUtil.screenHeight

            layoutParams.gravity = Gravity.CENTER
            // Width is the screen width times widthRatio, truncated to an int; e.g. 1080 and 0.5
            // give 540. A heightRatio of zero or less keeps WRAP_CONTENT.
            layoutParams.width = BitmapScaleUtils.multiplyDecimal(
                width.toString(),
                widthRatio.toString()
            ).toDouble().toInt()
            if (heightRatio <= 0) {
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            } else {
                layoutParams.height = BitmapScaleUtils.multiplyDecimal(
                    height.toString(),
                    heightRatio.toString()
                ).toDouble().toInt()
            }
            it.attributes = layoutParams
        }
    }
}
