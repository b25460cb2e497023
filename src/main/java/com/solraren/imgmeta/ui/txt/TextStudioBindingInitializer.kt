/*
 * Each call inflates a new ActivityStudioTextBinding with the context's LayoutInflater and returns
 * it as a generic ViewBinding.
 */
package com.solraren.imgmeta.ui.txt

import android.content.Context
import android.view.LayoutInflater

import androidx.viewbinding.ViewBinding

import com.solraren.imgmeta.databinding.ActivityStudioTextBinding

class TextStudioBindingInitializer(private val context: Context) :
    () -> ViewBinding {
    override fun invoke(): ViewBinding {
        return ActivityStudioTextBinding.inflate(LayoutInflater.from(context))
    }
}
