/*
 * Produces a rotated and optionally mirrored copy of a photo on a background coroutine and hands
 * the result to a callback on the main thread. It decodes the file and passes the photo's stored
 * orientation and the requested degrees to rotateBitmap. The result is copied into an ARGB_8888
 * intermediate, then drawn through a flipped canvas into a bitmap sized for the requested
 * rotation. On any exception the caller gets a toast instead of the callback.
 */
package com.solraren.imgmeta.util.image

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Rect
import com.solraren.component.utils.ResourceUtil
import com.solraren.component.utils.ToastUtil
import com.solraren.imagetool.picker.PhotoItem
import com.solraren.imagetool.util.rotateBitmap
import com.solraren.imgmeta.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Left open so ImageRotatorWithSave can reuse rotateAndMirrorBitmap.
 */
open class ImageRotator {

    companion object

    fun rotateAndMirrorBitmap(
        photoItem: PhotoItem, rotateDegrees: Int, mirrorX: Boolean, mirrorY: Boolean,
        callback: (bitmap: Bitmap) -> Unit
    ) {
        // The scope is created here and not kept, so the call returns at once and the job cannot
        // be cancelled by the caller.
        CoroutineScope(Dispatchers.Default).launch {
            // Any exception, including one thrown by the callback itself, ends in the toast below,
            // and the callback is not called.
            try {
                // 旋转90度或270度时宽高互换
                val newW: Int
                val newH: Int
                // Only angles that land on 90 or 270 swap sides; a negative value such as
                // -90 is brought into 0..359 first, so it swaps as 270 does.
                if ((rotateDegrees % 360 + 360) % 360 == 90 || (rotateDegrees % 360 + 360) % 360 == 270) {
                    // Example: 450 reduces to 90, so a 1920x1080 photo yields a 1080x1920 result.
                    newW = photoItem.height
                    newH = photoItem.width
                } else {
                    newW = photoItem.width
                    newH = photoItem.height
                }

                // 回正后的中间图
                var rotationAndMirrorBitmap: Bitmap? = null


                // Default options decode at full size, with no sampling.
                val option = BitmapFactory.Options()
                var originalBitmap: Bitmap? =
                    BitmapFactory.decodeFile(photoItem.path, option)
                //回到正位
                originalBitmap = rotateBitmap(originalBitmap, photoItem.orientation.toFloat(), rotateDegrees.toFloat())
                // When decoding or rotateBitmap gives null, the copy is skipped and the check
                // before drawing ends the job.
                if (originalBitmap != null) {
                    //克隆图片，此时图片已经回正
                    rotationAndMirrorBitmap = Bitmap.createBitmap(
                        originalBitmap.width, originalBitmap.height,
                        Bitmap.Config.ARGB_8888
                    )

                    // Source and destination have the same size, so this draw is a one-to-one copy
                    // with no scaling.
                    var srcRect =
                        Rect(
                            0, 0,
                            originalBitmap.width,
                            originalBitmap.height
                        )

                    val dstRect = Rect(
                        0,
                        0,
                        originalBitmap.width,
                        originalBitmap.height
                    )

                    if (rotationAndMirrorBitmap != null) {
                        val canvas = Canvas(rotationAndMirrorBitmap)
                        canvas.save()
                        canvas.drawBitmap(originalBitmap, srcRect, dstRect, null)
                        canvas.restore()
                    }
                }

                // 按旋转后的宽高创建结果图
                val savedBitmap = Bitmap.createBitmap(
                    newW, newH,
                    Bitmap.Config.ARGB_8888
                )
                // Returning here calls neither the callback nor the toast, so the caller hears
                // nothing back.
                if (originalBitmap == null) {
                    return@launch
                }
                val canvas = Canvas(savedBitmap)
                canvas.save()
                if (rotationAndMirrorBitmap != null) {
                    var srcRect =
                        Rect(
                            0, 0,
                            rotationAndMirrorBitmap.width,
                            rotationAndMirrorBitmap.height
                        )
                    canvas.save()

                    // 创建目标矩形
                    val dstRect = Rect(
                        0,
                        0,
                        newW,
                        newH
                    )

                    // Translating then scaling by -1 maps x to newW - x, so the image still fills
                    // 0..newW but flipped; a pixel at x=0 ends at newW.
                    if (mirrorX) {
                        canvas.translate(newW.toFloat(), 0f) // 将坐标原点移到右边
                        canvas.scale(-1f, 1f) // 进行水平镜像
                    }
                    // The vertical flip works the same way on y; with both flags set the two flips
                    // give a 180-degree turn.
                    if (mirrorY) {
                        canvas.translate(0f, newH.toFloat()) // 将坐标原点移到下边
                        canvas.scale(1f, -1f) // 进行垂直镜像
                    }

                    // 绘制经过镜像变换后的Bitmap
                    canvas.drawBitmap(rotationAndMirrorBitmap, srcRect, dstRect, null)
                    canvas.restore() // 恢复canvas状态
                    // The intermediate is no longer used after this draw, so its memory is freed
                    // here.
                    rotationAndMirrorBitmap.recycle() // 释放中间Bitmap的内存
                }

                // The callback runs on the main thread, so whatever work it does also runs there.
                withContext(Dispatchers.Main) {
                    callback.invoke(savedBitmap)
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    ToastUtil.show(ResourceUtil.getString(R.string.tips_work_failed))
                }
            }
        }
    }

}
