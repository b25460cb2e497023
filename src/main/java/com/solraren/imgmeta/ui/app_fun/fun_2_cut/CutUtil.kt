/*
 * Builds crop-related results. getCutTool picks a cut tool by index with an empty fallback, and
 * applyCutShape masks a bitmap with a shape resource. initDefaultCutPercentByPX and setCutPercent
 * write a crop window into a RectF as fractions 0 to 1 of the image's width and height, not
 * pixels. The two percentage functions only mutate the passed RectF and leave it untouched on null
 * or invalid input.
 */
package com.solraren.imgmeta.ui.app_fun.fun_2_cut

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import com.solraren.imgmeta.model.CutSingleMaskInf
import com.solraren.imgmeta.model.ToolGatherModel
import com.solraren.component.BayesLog
import com.solraren.component.utils.ResourceUtil

/**
 * 按下标取裁剪工具，越界时返回默认对象
 */
fun getCutTool(
    toolGatherModel: ToolGatherModel,
    type: Int
) = if (toolGatherModel.cutTools.size > 0
    && type < toolGatherModel.cutTools.size
) toolGatherModel.cutTools[type]
else CutSingleMaskInf().apply {
    //返回一个空对象避免空指针
}


/**
 * 根据选中裁剪类型合成相应资源图片
 * @param oriBitmap          原始图片
 * @param cutShapeModel      裁剪框形状模型
 */
fun applyCutShape(
    oriBitmap: Bitmap?,
    cutShapeModel: CutShapeModel,
): Bitmap? {
    BayesLog.debug("bayes_log", "cutShapeResult start")

    oriBitmap ?: run {
        BayesLog.debug("bayes_log", "cutShapeResult finish")
        return null
    }
    val oriWidth = oriBitmap.width
    val oriHeight = oriBitmap.height
    // The result is a fresh ARGB_8888 bitmap of the original size, so the source bitmap is not
    // drawn into.
    val cutShapeResult = Bitmap.createBitmap(
        oriWidth,
        oriHeight,
        Bitmap.Config.ARGB_8888
    )
    cutShapeResult?.let {
        val canvas = Canvas(it)
        // DST_IN keeps the already drawn original only where the mask has alpha, scaled by that
        // alpha; transparent mask areas become transparent.
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            //取两层绘制交集. 显示下层.
            xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
        }
        canvas.drawBitmap(oriBitmap, 0f, 0f, null)

        val shapeBp = BitmapFactory.decodeResource(
            ResourceUtil.getContext().resources, cutShapeModel.maskRes
        )
        val rectImage = Rect(
            0, 0,
            shapeBp.width,
            shapeBp.height
        )
        // The whole mask is stretched to the full original size, so its own aspect ratio is not
        // kept.
        val rectContainer = RectF(
            0f, 0f,
            oriWidth.toFloat(),
            oriHeight.toFloat()
        )
        canvas.drawBitmap(shapeBp, rectImage, rectContainer, paint)
        paint.xfermode = null
        BayesLog.debug("bayes_log", "cutShapeResult ok")
        return it
    }
    BayesLog.debug("bayes_log", "cutShapeResult finish")
    return null
}




/**
 * 解决：在执行裁图模块功能，传入指定的尺寸图片，以及根据裁图尺寸返回初始的裁剪比例
 * @param oriBitmap                 初始传入的图片
 * @param currentCutModeModel       定义的常用比例实体
 * @param desPercent                初始返回的比例
 * @param resizeNeed                是否滤镜层需要加宽高止action
 */
fun initDefaultCutPercentByPX(
    oriBitmap: Bitmap,                  //初始图
    currentCutModeModel: CutModeModel,  //常用模式比例
    desPercent: RectF?,                 //最终比例
    resizeNeed: () -> Unit = {}         //是否需要延伸makeImage滤镜层宽高去适配此比例大小
) {
    val originW = oriBitmap.width
    val originH = oriBitmap.height
    val desW = currentCutModeModel.widthPx
    val desH = currentCutModeModel.heightPx
    // Any non-positive size logs an error and returns before desPercent or resizeNeed is touched.
    if (originH <= 0 || originW <= 0 || desW <= 0 || desH <= 0) {
        BayesLog.error("[initDefaultCutPercentByPX] 宽高尺寸异常")
        return
    }
    val ratioBitmap = originW.toFloat() / originH.toFloat()
    val ratioDes = desW.toFloat() / desH.toFloat()
    // This branch handles a target at least as wide in ratio as the image. If the target is wider
    // in pixels than the image, resizeNeed is called and the box takes the full width with a
    // centered band of the height. Otherwise a centered box of the exact target pixels is used,
    // which fits inside the image because desW ≤ originW here also forces desH ≤ originH.
    if (ratioDes >= ratioBitmap) {
        //两种情况：
        //1、以原图宽度全缩放
        //2、目标尺寸放大至原图

        //此时期望比例目标大于原图比例，以宽进行判断
        if (desW > originW) {
            //原图往回放大到原图
            resizeNeed()

            //说明经过调整后比例取变长是宽，所以目标比例框以宽裁剪,由1 划分
            desPercent?.left = 0f
            desPercent?.right = 1f

            //需要以高的比例裁剪,但得以变长为基准
            val inverseDesH = 1 / ratioDes
            val inverseBitmapH = 1 / ratioBitmap
            val diffCut = (inverseBitmapH - inverseDesH) / 2
            //上下各截取diffCut
            val fromTop = diffCut / inverseBitmapH
            // Example: image 1000x500, target 1200x400. inverseDesH is 0.333, inverseBitmapH 0.5
            // and diffCut 0.083, so top is 0.167 and bottom 0.833, a 1000x333 window of ratio 3.
            val fromBottom = (diffCut + inverseDesH) / inverseBitmapH
            desPercent?.top = fromTop
            desPercent?.bottom = fromBottom
        } else {
            //没有超过原图，居中裁剪
            val left = (originW - desW).toFloat() / 2
            val right = (originW + desW).toFloat() / 2
            val fromLeft = left / originW
            // Example: image 1000x500, target 600x200 gives left 0.2, right 0.8, top 0.3, bottom
            // 0.7.
            val fromRight = right / originW
            desPercent?.left = fromLeft
            desPercent?.right = fromRight
            val top = (originH - desH).toFloat() / 2
            val bottom = (originH + desH).toFloat() / 2
            val fromTop = top / originH
            val fromBottom = bottom / originH
            desPercent?.top = fromTop
            desPercent?.bottom = fromBottom
        }
        return
    } else {
        //目标比例高大于原图
        //目标比例扩大兼容到原图扩大
        if (desH > originH) {
            resizeNeed()

            //说明经过调整后比例取变长是高，所以目标比例框以高裁剪,由1 划分
            desPercent?.top = 0f
            desPercent?.bottom = 1f

            //需要以宽的比例裁剪,但得以变长为基准
            val desHeight = 1 * ratioDes
            val originHeight = 1 * ratioBitmap
            val diffCut = (originHeight - desHeight) / 2
            //左右各截取diffCut
            val fromLeft = diffCut / originHeight
            // Here both values are widths measured in units of the height. Example: image
            // 1000x500, target 400x600. desHeight is 0.667, originHeight 2 and diffCut 0.667, so
            // left is 0.333 and right 0.667, a 333x500 window of ratio 0.667.
            val fromRight = (diffCut + desHeight) / originHeight
            desPercent?.left = fromLeft
            desPercent?.right = fromRight
        } else {
            //没有超过原图，居中裁剪
            val left = (originW - desW).toFloat() / 2
            val right = (originW + desW).toFloat() / 2
            val fromLeft = left / originW
            val fromRight = right / originW
            desPercent?.left = fromLeft
            desPercent?.right = fromRight
            val top = (originH - desH).toFloat() / 2
            val bottom = (originH + desH).toFloat() / 2
            val fromTop = top / originH
            val fromBottom = bottom / originH
            desPercent?.top = fromTop
            desPercent?.bottom = fromBottom
        }
        return
    }
}


/**
 * 设置点
 * @param desPercent                最终返回的比例
 * @param curWidth                  经过调整后的变长
 */
fun setCutPercent(curWidth: Float, curHeight: Float, desPercent: RectF?) {
    desPercent ?: return
    // When taller, the window takes the full width and a centered band covering curWidth/curHeight
    // of the height. Example: curWidth 2, curHeight 4 gives left 0, right 1, top 0.25, bottom
    // 0.75.
    if (curHeight > curWidth) {
        desPercent.left = 0f
        desPercent.right = 1f
        val curWidthFull = 1 / curHeight
        val desWidthFull = 1 / curWidth
        val diffWidthCut = (desWidthFull - curWidthFull) / 2
        val left = diffWidthCut / desWidthFull
        val right = (diffWidthCut + curWidthFull) / desWidthFull
        desPercent.top = left
        desPercent.bottom = right
    } else if (curHeight == curWidth) {
        desPercent.left = 0f
        desPercent.top = 0f
        desPercent.right = 1f
        desPercent.bottom = 1f
    } else {
        // The wider case mirrors it. Example: curWidth 4, curHeight 2 gives top 0, bottom 1, left
        // 0.25, right 0.75.
        desPercent.top = 0f
        desPercent.bottom = 1f
        val curHeightFull = 1 * curHeight
        val desHeightFull = 1 * curWidth
        val diffHeightCut = (desHeightFull - curHeightFull) / 2
        val left = diffHeightCut / desHeightFull
        val right = (diffHeightCut + curHeightFull) / desHeightFull
        desPercent.left = left
        desPercent.right = right
    }
}
