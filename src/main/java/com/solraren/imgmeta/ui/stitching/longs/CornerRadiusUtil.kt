/*
 * Rounds a view's corners through its outline, using size percent of half the shorter side, so a
 * 200x100 view at 50 gets 25 px corners. Clipping is on only when size is positive.
 */
package com.solraren.imgmeta.ui.stitching.longs

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

/**
 * 图片圆角：size 为短边一半的百分比
 */
object CornerRadiusUtil {
    fun setRadius(view: View, size: Int) {
        view.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(v: View, outline: Outline) {
                outline.setRoundRect(0, 0, v.width, v.height, minOf(v.width, v.height) / 2f * size / 100f)
            }
        }
        view.clipToOutline = size > 0
        view.invalidateOutline()
    }
}
