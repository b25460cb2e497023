/*
 * Draws each sticker of a fixed list onto the given canvas in list order, so later stickers paint
 * over earlier ones where they overlap.
 */
package com.solraren.imgmeta.ui.app_fun.fun_7_txt

import android.graphics.Canvas
import com.solraren.imagetool.widght.TextStickerView
import kotlin.jvm.functions.Function2

/**
 * 绘制所有 sticker
 */
class RenderStickersLambda(
    private val renderStickers: List<TextStickerView>
) : Function2<Canvas, Float, Unit> {
    override fun invoke(cv: Canvas, scale: Float) {
        for (stickerView in renderStickers) {
            stickerView.drawToCanvas(cv)
        }
    }
}
