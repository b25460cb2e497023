/*
 * Sets no title and the dialog_style animations in init, since requestWindowFeature must come
 * before setContentView.
 */
package widget

import android.app.Activity
import android.app.Dialog
import android.view.Window
import com.solraren.imgmeta.R

/**
 * 登录底部弹框的窗口，内容与位置由 LoginManager 设置
 */
class LoginDialog(activity: Activity) : Dialog(activity) {
    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setWindowAnimations(R.style.dialog_style)
    }
}
