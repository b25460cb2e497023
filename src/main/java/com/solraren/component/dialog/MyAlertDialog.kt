/*
 * Confirm dialog built on BaseDialog with the dialog_my_alert layout. It binds to the view
 * BaseDialog placed as the first child of the content frame, fills in the title and content, and
 * wires both buttons to dismiss and report true or false.
 */
package com.solraren.component.dialog

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.solraren.component.R
import com.solraren.component.databinding.DialogMyAlertBinding

/**
 * 确认弹框：标题（可无）、内容、确认与取消，点击后关闭并回调 true/false
 */
class MyAlertDialog(
    context: Context,
    title: String?,
    content: String?,
    callback: (Boolean) -> Unit
) : BaseDialog(context, R.layout.dialog_my_alert, 0.8f) {

    /**
     * The superclass constructor runs before this initializer, so the layout is already the
     * content here.
     */
    private val binding = DialogMyAlertBinding.bind(findViewById<ViewGroup>(android.R.id.content).getChildAt(0))

    init {
        // A null or empty title hides the title view instead of leaving a blank line.
        if (title.isNullOrEmpty()) {
            binding.tvDmaT.visibility = View.GONE
        } else {
            binding.tvDmaT.text = title
        }
        binding.tvDmaContent.text = content
        binding.tvDmaYes.setOnClickListener {
            // Dismissed before the callback, so a callback that opens another dialog finds this
            // one closed.
            dismiss()
            callback(true)
        }
        binding.tvDmaNo.setOnClickListener {
            dismiss()
            callback(false)
        }
    }

    /**
     * Button labels can still be changed after the dialog is built.
     */
    fun setPositiveText(text: String) {
        binding.tvDmaYes.text = text
    }

    fun setNegativeText(text: String) {
        binding.tvDmaNo.text = text
    }
}
