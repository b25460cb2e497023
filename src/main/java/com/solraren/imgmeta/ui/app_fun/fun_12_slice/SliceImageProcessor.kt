/*
 * Splits a photo into strips at fractional cut lines and saves each strip as a new photo. On the
 * IO dispatcher, slice decodes the file and applies its orientation. sliceBitmap then turns the
 * ratios into pixel boundaries via computeSplitPositions, and crops and saves one strip per
 * neighbouring pair. The decoded bitmap is recycled in finally even if slicing throws.
 */
package com.solraren.imgmeta.ui.app_fun.fun_12_slice

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.solraren.imagetool.picker.PhotoItem
import com.solraren.imagetool.util.rotateBitmap
import com.solraren.imagetool.util.saveBitmap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object SliceImageProcessor {

    suspend fun slice(sourcePhoto: PhotoItem, params: Params): List<PhotoItem> =
        withContext(Dispatchers.IO) {
            val bitmap = decodeItemBitmap(sourcePhoto) ?: return@withContext emptyList()
            try {
                sliceBitmap(bitmap, sourcePhoto, params)
            } finally {
                if (!bitmap.isRecycled) bitmap.recycle()
            }
        }

    private fun decodeItemBitmap(item: PhotoItem): Bitmap? {
        val decoded = BitmapFactory.decodeFile(item.path) ?: return null
        val rotated = rotateBitmap(decoded, item.orientation.toFloat())
        // rotateBitmap may return the same object, so the decoded bitmap is recycled only when a
        // separate rotated copy exists.
        if (rotated !== decoded && !decoded.isRecycled) decoded.recycle()
        return rotated
    }

    private fun sliceBitmap(bitmap: Bitmap, item: PhotoItem, params: Params): List<PhotoItem> {
        val imgW = bitmap.width
        val imgH = bitmap.height
        val horizontal = params.horizontal
        // 切分方向上的总长度；positions[i]~positions[i+1] 为第 i 条
        val totalLen = if (horizontal) imgH else imgW
        val positions = computeSplitPositions(totalLen, params.ratios)
        val result = ArrayList<PhotoItem>(positions.size)
        val timestamp = System.currentTimeMillis()
        val ext = item.extentName.ifEmpty { "jpg" }
        for (index in 0 until positions.size - 1) {
            val start = positions[index]
            val end = positions[index + 1]
            val length = end - start
            if (length <= 0) continue
            val w = if (horizontal) imgW else length
            val h = if (horizontal) length else imgH
            val x = if (horizontal) 0 else start
            val y = if (horizontal) start else 0
            val clip = Bitmap.createBitmap(bitmap, x, y, w, h)
            val photo = PhotoItem()
            photo.extentName = ext
            photo.name = "bayes_${timestamp}_$index.$ext"
            photo.width = w
            photo.height = h
            // A strip that fails to save is left out of the result, but its clip is recycled
            // either way.
            if (saveBitmap(clip, photo)) result.add(photo)
            clip.recycle()
        }
        return result
    }

    /** 计算 N 条切割线在总边长上的像素坐标（含首尾 0 与末端） */
    fun computeSplitPositions(length: Int, ratios: List<Float>): List<Int> {
        val positions = mutableListOf(0)
        for (value in ratios) {
            // Each ratio is rounded to the nearest pixel and clamped, and a value not above the
            // last kept position is dropped, so duplicate or out-of-order ratios add no empty
            // strip. Example: length 1000 with ratios 0.3, 0.3, 0.7 gives 0, 300, 700, then 1000.
            val raw = (length * value + 0.5f).toInt().coerceIn(0, length)
            if (raw > positions.last()) positions.add(raw)
        }
        if (length > positions.last()) positions.add(length)
        return positions
    }

    /** 切分参数：各切割线位置（原图边长比例 0~1）+ 方向 */
    data class Params(
        val ratios: List<Float>,
        val horizontal: Boolean
    )
}
