/*
 * Each call inflates a new ActivityMainBinding from the stored context, so layout creation waits
 * until the binding is needed.
 */
package com.solraren.imgmeta

import android.content.Context
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import com.solraren.imgmeta.databinding.ActivityMainBinding

class ActivityMainBindingLazy(private val context: Context) : () -> ViewBinding {

    override operator fun invoke(): ViewBinding {
        // Nothing is cached, so every call returns a separate binding.
        return ActivityMainBinding.inflate(LayoutInflater.from(context))
    }
}
