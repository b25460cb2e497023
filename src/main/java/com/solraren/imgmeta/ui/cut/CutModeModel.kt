/*
 * One entry each for the ratio/size lists and the shape list, where isSelected marks the current
 * choice in its list.
 */
package com.solraren.imgmeta.ui.cut

import com.solraren.imgmeta.ui.tools.ToolsFunType

/**
 * 裁剪比例/尺寸：比例为 -1 表示自由裁剪，尺寸项比例为 0 并给出宽高像素
 */
class CutModeModel(
    val mode: String,
    val ratio: Float,
    var isSelected: Boolean = false,
    val widthPx: Int = 0,
    val heightPx: Int = 0
) {
    /** 比例项（只显示名称） */
    val isScreen: Boolean
        get() = ratio != 0f
    /**
     * Only negative ratios are free. Size entries with ratio 0 are neither free nor isScreen.
     */
    val isFree: Boolean
        get() = ratio < 0f
}

/**
 * 形状裁剪：缩略图、蒙版和裁剪框覆盖图
 */
class CutShapeModel(
    val funType: ToolsFunType?,
    val shapeRes: Int,
    val maskRes: Int,
    val coverRes: Int,
    var isSelected: Boolean = false
)
