/*
 * Glide request listener that runs the given callback when an image resource is ready and does
 * nothing when loading fails. Both methods return false, so Glide still performs its normal
 * handling and sets the resource or error on the target.
 */
package com.solraren.imgmeta.util

import android.graphics.drawable.Drawable

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * @Description: 图片加载监听器
 */
class ImageReadyListener(
    private val callback: () -> Unit
) : RequestListener<Drawable> {
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>?,
        isFirstResource: Boolean
    ): Boolean {
        return false
    }

    override fun onResourceReady(
        resource: Drawable?,
        model: Any?,
        target: Target<Drawable>?,
        dataSource: DataSource?,
        isFirstResource: Boolean
    ): Boolean {
        callback.invoke()
        return false
    }

}
