/*
 * Helpers for hiding a dialog's soft keyboard and for showing a standard confirm or cancel alert
 * with localized button texts. The keyboard helpers go from the Dialog to its window token and
 * then to the system InputMethodManager.
 */
package com.solraren.component.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.os.IBinder
import android.view.inputmethod.InputMethodManager
import com.solraren.sdk.base.BaseApplication
import com.solraren.component.R
import com.solraren.component.utils.ResourceUtil

fun Dialog.hideKeyboard() {
    hideKeyboardFromDialog(this)
}

fun hideKeyboardFromDialog(dialog: Dialog) {
    // Null if the dialog has no window or its decor view is not attached yet.
    val windowToken = dialog.window?.decorView?.windowToken
    hideKeyboardFromToken(windowToken)
}

fun hideKeyboardFromToken(windowToken: IBinder?) {
    val inputMethodManager = BaseApplication.getApp().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
}

/**
 * JvmOverloads gives Java callers versions without doCancel and titleString. Each button runs its
 * callback before dismissing, while a touch outside closes the alert without calling either
 * callback.
 */
@JvmOverloads
fun showAlertDialog(
    context: Context,
    messageString: String,
    doEnsure: () -> Unit,
    doCancel: () -> Unit = {},
    titleString: String = ResourceUtil.getString(R.string.dialog_alert_tips),
) {
    val builder = AlertDialog.Builder(context)
    builder.setTitle(titleString)
    builder.setMessage(messageString)
    builder.setPositiveButton(ResourceUtil.getString(R.string.dialog_alert_ensure)) { dialog, _ ->
        doEnsure()
        dialog.dismiss()
    }
    builder.setNegativeButton(ResourceUtil.getString(R.string.dialog_alert_cancel)) { dialog, _ ->
        doCancel()
        dialog.dismiss()
    }
    builder.show().setCanceledOnTouchOutside(true)
}
