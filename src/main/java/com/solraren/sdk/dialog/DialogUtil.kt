package com.solraren.sdk.dialog

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.os.IBinder
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import com.solraren.component.R
import com.solraren.sdk.base.BaseApplication
import com.solraren.component.utils.ResourceUtil

fun Context.getActivity(): Activity? = findActivity()

fun Dialog.getContentView(): View? = findContentView()

/**
 * 获取 Dialog 根布局 view 并隐藏 Dialog 键盘。
 */
fun Dialog.hideDialogKeyboard() {
    hideKeyboardForDialog()
}

/**
 * Unwraps ContextWrapper layers one at a time until an Activity turns up; a chain that ends in a
 * non-wrapper Context gives null.
 */
fun Context.findActivity(): Activity? = when (this) {
    is Activity -> this
    is ContextWrapper -> baseContext.findActivity()
    else -> null
}

fun Dialog.findContentView(): View? {
    val content = window?.findViewById<ViewGroup>(android.R.id.content) ?: return null
    // A content frame that has no child yet, as when no layout has been set, gives null instead of
    // throwing from getChildAt.
    if (content.childCount == 0) {
        return null
    }
    return content.getChildAt(0)
}

/**
 * 根据 DialogWindow 获取 Dialog 根布局 view 并隐藏 Dialog 键盘。
 */
fun Dialog.hideKeyboardForDialog() {
    // With no window or no decor view yet, the token is null and hideSoftInput does nothing.
    hideSoftInput(window?.decorView?.windowToken)
}

/**
 * 隐藏 Window 中的键盘。
 */
fun hideSoftInput(binder: IBinder?) {
    if (binder == null) {
        return
    }

    // Any failure from the service lookup, the cast or the hide call is swallowed, so hiding the
    // keyboard can never crash the caller.
    runCatching {
        BaseApplication.getApp().getSystemService(Context.INPUT_METHOD_SERVICE)
            .let { it as InputMethodManager }
            .hideSoftInputFromWindow(binder, InputMethodManager.HIDE_NOT_ALWAYS)
    }
}

/**
 * 显示提示对话框，并处理点击确定后的逻辑。
 * 支持 Java 调用。
 *
 * @param context Context：界面上下文。
 * @param messageString String：对话框显示的内容。
 * @param doEnsure Function0<Unit>：处理点击确定后的逻辑。
 */
@JvmOverloads
fun showAlertDialog(context: Context, messageString: String, doEnsure: () -> Unit) {
    showAlertDialogWithTitle(context, messageString, doEnsure)
}

/**
 * 显示提示对话框，并处理点击确定后的逻辑。
 * 支持 Java 调用。
 *
 * @param context Context：界面上下文。
 * @param messageString String：对话框显示的内容。
 * @param doEnsure Function0<Unit>：处理点击确定后的逻辑。
 * @param doCancel Function0<Unit>：处理点击取消后的逻辑。
 */
@JvmOverloads
fun showAlertDialogWithCancel(
    context: Context,
    messageString: String,
    doEnsure: () -> Unit,
    doCancel: () -> Unit
) {
    showAlertDialogWithTitle(context, messageString, doEnsure, doCancel)
}

/**
 * 显示提示对话框，并处理点击确定后的逻辑。
 * 支持 Java 调用。
 *
 * @param context Context：界面上下文。
 * @param messageString String：对话框显示的内容。
 * @param doEnsure Function0<Unit>：处理点击确定后的逻辑。
 * @param doCancel Function0<Unit>：处理点击取消后的逻辑。
 * @param titleString String：对话框标题。
 */
@JvmOverloads
fun showAlertDialogWithTitle(
    context: Context,
    messageString: String,
    doEnsure: () -> Unit,
    doCancel: () -> Unit = { },
    titleString: String = ResourceUtil.getString(R.string.dialog_alert_tips),
) {
    // Every button text comes from AppContextUtil, while the builder uses the given context, which
    // should be able to show a window.
    with(AlertDialog.Builder(context)) {
        setTitle(titleString)
        setMessage(messageString)
        // The callback runs before dismiss, so it still sees the dialog as showing.
        setPositiveButton(ResourceUtil.getString(R.string.dialog_alert_ensure)) { dialog, _ ->
            doEnsure()
            dialog.dismiss()
        }
        setNegativeButton(ResourceUtil.getString(R.string.dialog_alert_cancel)) { dialog, _ ->
            doCancel()
            dialog.dismiss()
        }
        // Touching outside cancels the dialog without running doCancel, which only the negative
        // button triggers.
        show().setCanceledOnTouchOutside(true)
    }
}
