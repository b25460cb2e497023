/*
 * Inflates the long-stitching activity layout through the context's LayoutInflater and returns it
 * as a plain ViewBinding. Each call builds a new view hierarchy that is not attached to any
 * parent.
 */
package com.solraren.imgmeta.ui.stitching

import android.content.Context
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import com.solraren.imgmeta.databinding.ActivityStudioStitchingLongBinding

class ViewBindingInflater(private val context: Context) : () -> ViewBinding {
    override fun invoke(): ViewBinding {
        val layoutInflater = LayoutInflater.from(context)
        return ActivityStudioStitchingLongBinding.inflate(layoutInflater)
    }

}
