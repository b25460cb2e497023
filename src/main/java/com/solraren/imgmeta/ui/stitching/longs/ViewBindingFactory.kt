/*
 * Supplies the long stitching screen's view binding. Each call inflates a fresh
 * ActivityStudioStitchingLongBinding from the context's LayoutInflater, with no parent view.
 */
package com.solraren.imgmeta.ui.stitching.longs

import android.content.Context
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import com.solraren.imgmeta.databinding.ActivityStudioStitchingLongBinding

class ViewBindingFactory(
        private val context: Context
) : () -> ViewBinding {
    override fun invoke(): ViewBinding {
        return ActivityStudioStitchingLongBinding
                .inflate(LayoutInflater.from(context))
    }
}
