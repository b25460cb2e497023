/*
 * Draws two vertical and two horizontal lines at one third and two thirds of the view's size, with
 * a fixed colour and a stroke one density-independent pixel wide.
 */
package com.solraren.imgmeta.ui.txt

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * 九宫格辅助线：横竖各两条三等分线
 */
class GridLinesView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = 0xCCFFFFFF.toInt()
        strokeWidth = resources.displayMetrics.density
    }

    override fun onDraw(canvas: Canvas) {
        val w = width.toFloat()
        val h = height.toFloat()
        // i = 1 and 2 give the line positions; on a 300 px wide view, x = 100 and 200.
        for (i in 1..2) {
            canvas.drawLine(w * i / 3f, 0f, w * i / 3f, h, paint)
            canvas.drawLine(0f, h * i / 3f, w, h * i / 3f, paint)
        }
    }
}
