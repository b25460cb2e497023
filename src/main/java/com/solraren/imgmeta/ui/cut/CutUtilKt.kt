/*
 * Masks a bitmap with a shape, picks a page's crop tool, and computes centred crop rectangles. The
 * rectangles are stored as fractions of the image's width and height. The two rectangle helpers
 * write into a RectF owned by the caller and return nothing. When the crop cannot fit, they span
 * the image's full width or full height.
 */
package com.solraren.imgmeta.ui.cut

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import com.solraren.component.BayesLog
import com.solraren.component.utils.ResourceUtil
import com.solraren.imgmeta.model.CutSingleMaskInf
import com.solraren.imgmeta.model.ToolGatherModel

/**
 * 添加形状裁剪
 */
fun applyShapeMask(oriBitmap: Bitmap?, cutShapeModel: CutShapeModel): Bitmap? {
    BayesLog.debug("bayes_log", "cutShapeResult start")
    var resultBitmap: Bitmap? = null
    // A null source returns null. Otherwise the result is returned from inside this block, so the
    // finish log only appears for a null source.
    oriBitmap?.let { bitmap ->
        val width = bitmap.width
        val height = bitmap.height

        resultBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)

        resultBitmap?.let {
            val canvas = Canvas(it)
            canvas.apply {
                val paint = Paint(Paint.ANTI_ALIAS_FLAG)
                // DST_IN keeps the already drawn image only where the mask has alpha, so
                // transparent mask areas become transparent. The mask is stretched to the full
                // bitmap size.
                paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)

                //原始图片
                drawBitmap(bitmap, 0f, 0f, null)

                //mask图片
                val mask = BitmapFactory.decodeResource(
                    ResourceUtil.getContext().resources,
                    cutShapeModel.maskRes
                )

                val rect = Rect(0, 0, mask.width, mask.height)
                val f = RectF(0f, 0f, width.toFloat(), height.toFloat())
                drawBitmap(mask, rect, f, paint)
                paint.xfermode = null
            }
            BayesLog.debug("bayes_log", "cutShapeResult ok")
            return it
        }
    }
    BayesLog.debug("bayes_log", "cutShapeResult finish")
    return resultBitmap
}


/**
 * 获取裁剪工具所对应的结果
 */
fun findCutTool(toolGatherModel: ToolGatherModel, pageIndex: Int): CutSingleMaskInf {
    val resultSize = toolGatherModel.cutTools.size
    // An index at or above the list size yields a new default CutSingleMaskInf.
    return if (resultSize > 0 && pageIndex < resultSize) {
        return toolGatherModel.cutTools[pageIndex]
    } else {
        CutSingleMaskInf()
    }
}

/**
 * 初始化裁剪尺寸 通过px，
 * 如果定制的尺寸比图片要大，那么只能采用最接近的值
 *
 */
fun initDefaultCutPercentByPX(
    oriBitmap: Bitmap, currentCutModeModel: CutModeModel,
    cutPercent: RectF?, resizeNeed: (() -> Unit) = {}
) {
    val oriW = oriBitmap.width
    val oriH = oriBitmap.height

    val cutW = currentCutModeModel.widthPx
    val cutH = currentCutModeModel.heightPx

    // A non-positive size only logs an error, and cutPercent stays unchanged. If cutPercent is
    // null, resizeNeed can still fire, but nothing is stored.
    if (oriH > 0 && oriW > 0 && cutW > 0 && cutH > 0) {
        val oriWidth = oriW.toFloat()
        val oriHeight = oriH.toFloat()

        val oriRatio = oriWidth / oriHeight
        val cutRatio = cutW.toFloat() / cutH.toFloat()
        // Here the crop can only overflow in width. If its width fits, its height fits too,
        // because cutH = cutW / cutRatio ≤ oriW / oriRatio = oriH.
        if (cutRatio >= oriRatio) {
            //这里的值太大，超出了
            if (cutW > oriW) {
                //需要拉伸
                //回调是否需要拉伸
                resizeNeed.invoke()
                cutPercent?.left = 0f
                cutPercent?.right = 1f

                //计算上下
                val ratio = 1f / cutRatio
                val oriTop = 1f / oriRatio
                val addValue = (oriTop - ratio) / 2
                // For a 1000x1000 image and a 2000x1000 crop, ratio is 0.5 and addValue is 0.25.
                // That gives top 0.25 and bottom 0.75, a centred 2:1 band.
                cutPercent?.top = (addValue + 0) / oriTop
                cutPercent?.bottom = (addValue + ratio) / oriTop
            } else {
                //不需要拉伸
                cutPercent?.left = ((oriW - cutW) / 2f) / oriWidth
                cutPercent?.right = ((oriW + cutW) / 2f) / oriWidth

                cutPercent?.top = ((oriH - cutH) / 2f) / oriHeight
                cutPercent?.bottom = ((oriH + cutH) / 2f) / oriHeight
            }
        } else {
            //这里的值太大，超出了
            if (cutH > oriH) {
                resizeNeed.invoke()
                cutPercent?.top = 0f
                cutPercent?.bottom = 1f

                //计算左右
                val toW = cutRatio
                val oriTop = oriRatio
                val addValue = (oriTop - toW) / 2
                // For a 1000x500 image and a 500x1000 crop, addValue is 0.75. That gives left
                // 0.375 and right 0.625.
                cutPercent?.left = addValue / oriTop
                cutPercent?.right = (addValue + toW) / oriTop
            } else {
                cutPercent?.left = ((oriW - cutW) / 2f) / oriWidth
                cutPercent?.right = ((oriW + cutW) / 2f) / oriWidth

                cutPercent?.top = ((oriH - cutH) / 2f) / oriHeight
                cutPercent?.bottom = ((oriH + cutH) / 2f) / oriHeight
            }
        }
    } else {
        BayesLog.error("[initDefaultCutPercentByPX] 宽高尺寸异常")
    }
}


/**
 * 根据一个比例，适当的获取裁剪尺寸
 * dstRatio 目标比例
 * srcRatio 原始比例
 */
fun fitCutRectToRatio(dstRatio: Float, srcRatio: Float, rectF: RectF?) {
    if (rectF == null) {
        return
    }
    // The rect spans the full width and dstRatio / srcRatio of the height, centred. For dstRatio 1
    // and srcRatio 2, top is 0.25 and bottom is 0.75.
    if (srcRatio > dstRatio) {
        //剪切高度
        rectF.left = 0f
        rectF.right = 1f

        val curTop = 1f / srcRatio
        val toTop = 1f / dstRatio

        val addValue = (toTop - curTop) / 2f

        rectF.top = (addValue + 0) / toTop
        rectF.bottom = (addValue + curTop) / toTop

    } else if (srcRatio == dstRatio) {
        //全部
        rectF.left = 0f
        rectF.top = 0f
        rectF.right = 1f
        rectF.bottom = 1f
    } else {
        //剪切宽度
        rectF.top = 0f
        rectF.bottom = 1f

        val toW = dstRatio
        val curTop = srcRatio

        // The rect spans the full height and srcRatio / dstRatio of the width, centred. For
        // dstRatio 2 and srcRatio 0.5, left is 0.375 and right is 0.625.
        val addValue = (toW - curTop) / 2f

        rectF.left = addValue / toW
        rectF.right = (addValue + curTop) / toW
    }
}
