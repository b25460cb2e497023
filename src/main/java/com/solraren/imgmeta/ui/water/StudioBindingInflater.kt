/*
 * Supplies a zero-argument function that builds the studio watermark layout binding from the given
 * context each time it is called.
 */
package com.solraren.imgmeta.ui.water

import android.content.Context
import android.view.LayoutInflater

import androidx.viewbinding.ViewBinding

import com.solraren.imgmeta.databinding.ActivityStudioWatermarkBinding

// Inflates the studio watermark layout binding on demand.
class StudioBindingInflater(private val context: Context) : () -> ViewBinding {

    /**
     * Each call inflates a new binding and caches nothing.
     */
    override fun invoke(): ViewBinding {
        val inflater = LayoutInflater.from(context)
        return ActivityStudioWatermarkBinding.inflate(inflater)
    }
}
