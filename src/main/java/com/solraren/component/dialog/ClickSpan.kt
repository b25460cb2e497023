/*
 * Clickable text span that passes its stored url to the callback when tapped, and draws the linked
 * text in the app's blue color resource with no underline.
 */
package com.solraren.component.dialog

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import com.solraren.component.R
import com.solraren.sdk.base.BaseApplication

class ClickSpan(val url: String, val clickSpan: (url: String) -> Unit) : ClickableSpan() {

    override fun onClick(widget: View) {
        clickSpan(url)
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.color = ContextCompat.getColor(BaseApplication.getApp(), R.color.blue)
        ds.isUnderlineText = false
    }
}
