/*
 * Stores one photo's crop settings: the selected crop sub-tool, optional ratio, size and shape
 * models, and the crop box as fractions of the image, starting as the whole image. The fields are
 * plain mutable values with no range checks, so callers must keep the box within 0..1.
 */
package com.solraren.imgmeta.model

import android.graphics.RectF
import com.solraren.imgmeta.ui.cut.CutModeModel
import com.solraren.imgmeta.ui.cut.CutShapeModel
import com.solraren.imgmeta.ui.tools.ToolSubFunType

/**
 * 单张图片的裁剪信息：裁剪方式、所选比例/尺寸/形状，以及裁剪框占图片的比例
 */
class CutSingleMaskInf {
    var selectMode: ToolSubFunType = ToolSubFunType.CUT_TYPE_NORMAL_RATIO
    var currentCutModeModel: CutModeModel? = null
    var currentCutSizeModel: CutModeModel? = null
    var currentShapeModel: CutShapeModel? = null
    /** 裁剪框在图片中的位置（0..1） */
    var nowPercentInf: RectF? = RectF(0f, 0f, 1f, 1f)
    var freeRatio: Float = 0f
    var isShapeCut: Boolean = false
    /** 定制尺寸大于原图时需要拉伸 */
    var needResizePx: Boolean = false
}
