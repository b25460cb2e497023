/*
 * Wraps one PopupWindow in a process-wide singleton. createPopup dismisses any open popup before
 * building the new one, so setOnDismissListener and showAtLocation act on the latest. All calls do
 * nothing before createPopup or after dismiss.
 */
package popup

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.PopupWindow

/**
 * 页面内弹出的小窗（拼图图片的操作栏）：同一时间只有一个，新建时关闭旧的
 */
class PopupManager private constructor() {

    private var popup: PopupWindow? = null

    fun createPopup(view: View, width: Int, height: Int): PopupManager {
        popup?.dismiss()
        // Being focusable, touchable outside and having a background lets a tap outside close the
        // popup.
        popup = PopupWindow(view, width, height, true).apply {
            isOutsideTouchable = true
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        return this
    }

    fun setOnDismissListener(listener: () -> Unit): PopupManager {
        popup?.setOnDismissListener { listener() }
        return this
    }

    fun showAtLocation(parent: View, gravity: Int, x: Int, y: Int) {
        popup?.showAtLocation(parent, gravity, x, y)
    }

    fun dismiss() {
        popup?.dismiss()
        popup = null
    }

    companion object {
        private val instance = PopupManager()

        @JvmStatic
        fun getInstance(): PopupManager = instance
    }
}
