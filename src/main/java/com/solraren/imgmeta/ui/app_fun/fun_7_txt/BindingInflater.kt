/*
 * Each call inflates a new text studio layout binding from the stored context and returns it as a
 * plain ViewBinding.
 */
package com.solraren.imgmeta.ui.app_fun.fun_7_txt

import android.content.Context
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import databinding.ActivityTextStudioBinding

/**
 * 创建 ViewBinding 的工厂类
 */
class BindingInflater(
    private val context: Context
) : () -> ViewBinding {
    override fun invoke(): ViewBinding {
        val inflater = LayoutInflater.from(context)
        return ActivityTextStudioBinding.inflate(inflater)
    }
}
