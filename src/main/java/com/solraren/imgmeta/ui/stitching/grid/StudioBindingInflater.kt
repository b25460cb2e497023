/*
 * Function object that builds the grid stitching screen's binding from the given context and
 * returns it as a plain ViewBinding.
 */
package com.solraren.imgmeta.ui.stitching.grid

import android.content.Context
import android.view.LayoutInflater

import androidx.viewbinding.ViewBinding

import com.solraren.imgmeta.databinding.ActivityStudioStitchingGridBinding

/**
 * 网格拼图页的 ViewBinding 工厂。
 */
internal class StudioBindingInflater(
    private val context: Context,
) : () -> ViewBinding {
    override fun invoke(): ViewBinding {
        val inflater = LayoutInflater.from(context)
        // Inflated with no parent, so each call yields a new, unattached view tree.
        return ActivityStudioStitchingGridBinding.inflate(inflater)
    }
}
