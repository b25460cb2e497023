/*
 * Creates a new cut studio ViewBinding from the held context on each call.
 */
package com.solraren.imgmeta.ui.app_fun.fun_2_cut

import android.content.Context
import android.view.LayoutInflater

import androidx.viewbinding.ViewBinding

import databinding.ActivityCutStudioBinding

internal class BindingInflater(private val context: Context) : () -> ViewBinding {
    override fun invoke(): ViewBinding {
        val inflater = LayoutInflater.from(context)
        // Inflated without a parent; the root view stays unattached here.
        return ActivityCutStudioBinding.inflate(inflater)
    }
}
