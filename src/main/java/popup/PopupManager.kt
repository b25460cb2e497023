package popup

import android.view.View
import android.widget.PopupWindow

/**
 * 全局唯一的弹框：新建时关闭上一个
 */
class PopupManager private constructor() {

    private var popupWindow: PopupWindow? = null

    companion object {
        private val instance = PopupManager()

        @JvmStatic
        fun getInstance(): PopupManager = instance
    }

    fun createPopup(contentView: View, width: Int, height: Int): PopupManager {
        dismiss()
        popupWindow = PopupWindow(contentView, width, height, true).apply { isOutsideTouchable = true }
        return this
    }

    fun setOnDismissListener(listener: () -> Unit): PopupManager {
        popupWindow?.setOnDismissListener { listener() }
        return this
    }

    fun showAtLocation(anchor: View, gravity: Int, x: Int, y: Int) {
        popupWindow?.showAtLocation(anchor, gravity, x, y)
    }

    fun dismiss() {
        popupWindow?.dismiss()
        popupWindow = null
    }
}
