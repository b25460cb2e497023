/*
 * Saves watermarked copies of studio photos. addWaterMark picks the text or image watermark view
 * and its size. saveWithOverlay maps that view's coordinates onto the decoded photo, draws the
 * overlay, saves the result and reports success or failure through onSaveResult.
 */
package com.solraren.imgmeta.ui.water

import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.view.View
import com.solraren.imagetool.util.applyOrientation
import com.solraren.imagetool.util.produceStickBitmapFeature
import com.solraren.imgmeta.ui.base.BaseStudioActivity
import com.solraren.imgmeta.util.image.ImageSaver

/**
 * 把预览层（viewW x viewH，图片按 fitCenter 居中显示在其中）画到第 index 张原图上并保存，
 * 然后交给 onSaveResult 统计
 */
internal fun BaseStudioActivity.saveWithOverlay(index: Int, viewW: Int, viewH: Int, drawOverlay: Canvas.() -> Unit) {
    val photo = studioData().photoList[index]
    val bitmap = BitmapFactory.decodeFile(photo.path)?.applyOrientation(photo.orientation)
    if (bitmap == null || viewW <= 0 || viewH <= 0) {
        onSaveResult(false) { }
        return
    }
    // This is the fitCenter scale. A 4000x3000 photo in a 1080x1920 view gives min(0.27, 0.64) =
    // 0.27, so the image shows at 1080x810.
    val scale = minOf(viewW / bitmap.width.toFloat(), viewH / bitmap.height.toFloat())
    val showW = bitmap.width * scale
    val showH = bitmap.height * scale
    var path = ""
    produceStickBitmapFeature(false, bitmap, showW.toInt(), showH.toInt(), {
        // The translate removes the letterbox, here (0, -555), so overlay pixels over the image
        // area land at the bitmap's origin.
        translate(-(viewW - showW) / 2f, -(viewH - showH) / 2f)
        drawOverlay()
    }) {
        path = ImageSaver(this@saveWithOverlay).saveBitmap(this, photo)
    }
    // path stays empty if the save block never runs, and that counts as failure.
    onSaveResult(path.isNotEmpty()) { }
}

/**
 * 把文字水印（isImage 为 false）或图片水印画到第 index 张图上并保存，完成后回调 done
 */
internal fun BaseStudioActivity.addWaterMark(isImage: Boolean, index: Int, done: () -> Unit) {
    val tool = studioData().waterMarkTool
    val view: View? = if (isImage) tool.imgWaterView else tool.txtWaterView
    if (view == null) {
        onSaveResult(false) { }
        return
    }
    // A view that is not yet laid out falls back to the studio's max layout size.
    val w = if (view.width > 0) view.width else studioData().maxLayoutWidth
    val h = if (view.height > 0) view.height else studioData().maxLayoutHeight
    saveWithOverlay(index, w, h) { view.draw(this) }
    // done runs only after a view was found; a null view reports failure without calling it.
    done()
}
