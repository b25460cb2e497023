/*
 * TextWatcher that ignores the before and during callbacks and hands the finished text to a lambda
 * after each change.
 */
package com.solraren.frame.util

import android.text.Editable
import android.text.TextWatcher

/**
 * 只关心输入结果的 TextWatcher
 */
open class SimpleTextWatcher(private val onTextChanged: (String) -> Unit = {}) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        // Null text arrives as an empty string.
        onTextChanged(s?.toString() ?: "")
    }
}
