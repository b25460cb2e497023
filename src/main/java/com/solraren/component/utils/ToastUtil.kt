/*
 * Shows toasts through one reused Toast, updating its text and duration instead of creating a new
 * one each time.
 */
package com.solraren.component.utils

import android.content.Context
import android.widget.Toast
import com.solraren.sdk.base.BaseApplication

object ToastUtil {

    private var toast: Toast? = null

    fun showResource(context: Context, id: Int) {
        showText(context, context.getString(id))
    }

    fun showText(mContext: Context?, str: String?) {
        // Null or empty text, or a null context, shows nothing. Text longer than 15 characters
        // gets the long duration, so 16 characters show long and 15 show short.
        if (str != null && str != "" && mContext != null) {
            val duration = if (str.length > 15) {
                Toast.LENGTH_LONG
            } else {
                Toast.LENGTH_SHORT
            }

            toast =
                if (toast != null) {
                    toast!!.setText(str)
                    toast!!.duration = duration
                    toast
                } else {
                    Toast.makeText(mContext, str, duration)
                }
            toast?.show()
        }
    }

    fun show(msg: String?) {
        showText(BaseApplication.getApp(), msg)
    }
}
