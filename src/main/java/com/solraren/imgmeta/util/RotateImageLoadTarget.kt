package com.solraren.imgmeta.util

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.RectF

import com.solraren.component.utils.ResourceUtils
import com.solraren.component.utils.ToastUtils
import com.solraren.frame.util.BitmapScaleUtils
import com.solraren.imagetool.picker.PhotoItem
import com.solraren.imgmeta.R
import com.solraren.imgmeta.databinding.ItemBaseMutiBinding

import com.bumptech.glide.request.target.SimpleTarget

import com.bumptech.glide.request.transition.Transition

/**
 * Glide target that puts a loaded bitmap into the rotate view at the item's display size.
 */
class RotateImageLoadTarget(
    private val binding: ItemBaseMutiBinding,
    private val item: PhotoItem,
    private val adapter: BaseMultiAdapter,
    private val position: Int
) : SimpleTarget<Bitmap>() {

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        try {
            val matrix = Matrix()
            val min = BitmapScaleUtils.getZoomRatio(resource)
            matrix.postScale(min, min)
            // A zero width or height would make createBitmap throw, so that case skips adding a
            // bitmap.
            val cirPic: Bitmap? = if (resource.width > 0 && resource.height > 0) {
                // 如果宽高发现异常，就不进行维度重置，防止崩溃
                Bitmap.createBitmap(
                    resource, 0, 0,
                    resource.width, resource.height, matrix, true
                )
            } else null
            cirPic?.apply {
                // The bitmap is placed into a rect of the item's display size, not its own pixel
                // size.
                binding.rivIbmImg.addBitmap(
                    cirPic,
                    RectF(
                        0f,
                        0f,
                        item.showPXW.toFloat(),
                        item.showPXH.toFloat(),
                    )
                )
            }
            // Reset and resize run even when no bitmap was added, so the view always matches the
            // item's display size.
            binding.rivIbmImg.reset()
            // 同步尺寸
            val vl = binding.rivIbmImg.layoutParams.apply {
                width = item.showPXW
                height = item.showPXH
            }
            // Reassigning layoutParams requests a new layout; changing the fields alone does not.
            binding.rivIbmImg.layoutParams = vl
            BaseMultiAdapter.invokeRotateUpdate(
                adapter, binding.rivIbmImg, item = item,
                position = position
            )

        } catch (e: Throwable) {
            e.printStackTrace()
            ToastUtils.show(ResourceUtils.getString(R.string.err_image_load_exception))
        }
    }
}
