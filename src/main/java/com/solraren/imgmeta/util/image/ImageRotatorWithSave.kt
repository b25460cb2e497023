/*
 * Extends the rotator so the transformed bitmap is written out through ImageSaver. The callback
 * reports success with the saved file path, or failure with a message.
 */
package com.solraren.imgmeta.util.image

import android.content.Context
import android.graphics.Bitmap
import com.solraren.imagetool.picker.PhotoItem

class ImageRotatorWithSave(private val context: Context) : ImageRotator() {

    /**
     * One saver is created per instance and shares this instance's context.
     */
    private val saver = ImageSaver(context)

    fun rotateMirrorAndSave(
        photoItem: PhotoItem,
        rotateDegrees: Int,
        mirrorX: Boolean,
        mirrorY: Boolean,
        callback: (success: Boolean, message: String) -> Unit
    ) {
        try {
            // Saving happens inside the rotator's callback on the main thread; errors thrown there
            // go to the rotator's toast, not to the catch here.
            rotateAndMirrorBitmap(photoItem, rotateDegrees, mirrorX, mirrorY) { result: Bitmap ->
                val data = saver.saveBitmap(result, photoItem)
                // An empty path means saving failed, and then the callback reports failure.
                if (data.isNotEmpty()) {
                    callback.invoke(
                        true, data
                    )
                } else {
                    callback.invoke(false, "保存失败")
                }
            }
        } catch (e: Exception) {
            // This catch only sees exceptions raised while starting the job.
            e.printStackTrace()
            callback.invoke(false, "处理失败: ${e.message}")
        }
    }
}
