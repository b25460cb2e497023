/*
 * Progress dialog at 80% of the screen width with a wrapped height. Outside taps never close it,
 * and back-press cancel follows canCancel.
 */
package com.solraren.component.dialog

import android.content.Context
import android.widget.TextView
import com.solraren.component.R
import com.solraren.component.utils.ResourceUtil

class LoadingDialog(
    context: Context,
    msg: String? = ResourceUtil.getString(R.string.dialog_default_tips),
    canCancel: Boolean = true
) : BaseDialog(context, R.layout.dialog_progress_alert, 0.8f) {

    init {
        setCanceledOnTouchOutside(false)
        setCancelable(canCancel)
        // The base init has already inflated the layout, so the title view exists here.
        window?.decorView?.findViewById<TextView>(R.id.tv_dpa_title)?.text = msg
    }
}
