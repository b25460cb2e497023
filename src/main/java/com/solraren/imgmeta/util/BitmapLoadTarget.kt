package com.solraren.imgmeta.util

import android.graphics.Bitmap
import android.graphics.Matrix
import android.view.View

import com.solraren.frame.util.BitmapScaleUtils
import com.solraren.imagetool.widght.ImageViewTouchBase
import com.solraren.imgmeta.R
import com.solraren.imgmeta.databinding.ItemBaseMutiBinding
import com.solraren.imgmeta.model.CutSingleMaskInf
import com.solraren.component.utils.ResourceUtils
import com.solraren.component.utils.ToastUtils

import com.bumptech.glide.request.target.SimpleTarget

import com.bumptech.glide.request.transition.Transition

/**
 * Glide target that shows a loaded bitmap in the crop item and links the crop overlay to the touch
 * image view.
 */
class BitmapLoadTarget(
    private val binding: ItemBaseMutiBinding,
    private val adapter: BaseMultiAdapter,
    private val inf: CutSingleMaskInf
) : SimpleTarget<Bitmap>() {

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        try {
            val matrix = Matrix()
            val min = BitmapScaleUtils.getZoomRatio(resource)
            matrix.postScale(min, min)
            // A zero width or height would make createBitmap throw, so that case yields null and
            // the image views keep their content.
            val cirPic: Bitmap? = if (resource.width > 0 && resource.height > 0) {
                // 如果宽高发现异常，就不进行维度重置，防止崩溃
                Bitmap.createBitmap(
                    resource, 0, 0,
                    resource.width, resource.height, matrix, true
                )
            } else null
            // Bitmap scaling and display happen only for a valid bitmap, but the touch view link
            // and cut update below run either way.
            cirPic?.apply {
                binding.ivtIbmMain.setImageBitmap(cirPic)
                binding.ivtIbmMain.displayType = ImageViewTouchBase.DisplayType.FIT_TO_SCREEN
                binding.ivtIbmMain.visibility = View.VISIBLE
                binding.ivtIbmMain.setScaleEnabled(false)

                val width = cirPic.width.toFloat()
                val height = cirPic.height.toFloat()
                // 同步缩放比
                binding.civIbmImg.post {
                    syncCropScale(binding, width, height)
                }
            }
            binding.civIbmImg.touchView = binding.ivtIbmMain

            BaseMultiAdapter.invokeCutUpdate(
                adapter, binding.civIbmImg, binding.ivtIbmMain, inf
            )

        } catch (e: Throwable) {
            e.printStackTrace()
            ToastUtils.show(ResourceUtils.getString(R.string.err_image_load_exception))
        }
    }

    /**
     * Also callable from outside once the bitmap size is known.
     */
    companion object {
        fun syncCropScale(
            binding: ItemBaseMutiBinding,
            bitmapWidth: Float,
            bitmapHeight: Float
        ) {
            binding.civIbmImg.apply {
                imageWidth = bitmapWidth
                imageHeight = bitmapHeight
            }
            // The rect is null or empty before layout; the scale is then left unchanged to avoid
            // dividing by zero.
            val bitmapRect = binding.ivtIbmMain.getBitmapRect()
            val dw = bitmapRect?.width()
            if (dw != null && dw > 0) {
                // Ratio of bitmap pixels to on-screen pixels, e.g. 2000 wide shown at 500 gives 4.
                binding.civIbmImg.imageScale = bitmapWidth / dw
            }
        }
    }

}
