/*
 * Shared settings for a stitching session: the ordered photos, the selected one, the direction,
 * grid size, spacing, corner radius, frame widths and frame colour. The frame colour starts as
 * white.
 */
package com.solraren.imgmeta.model

import android.graphics.Color

/**
 * 拼图参数：图片列表、选中项、拼接方向、宫格数、内外边距、圆角、边框颜色
 */
class StitchingTool {
    var dataList: MutableList<StitchingPhotoModel> = ArrayList()
    /**
     * -1 lies outside every dataList index, so the initial state is no selection.
     */
    var selectedPos: Int = -1
    /** 点击选中后再次点击才弹出操作框 */
    var fromClick: Boolean = false
    /** 1 竖向，2 横向 */
    var stitchingType: Int = 1
    /**
     * Derived on each read. Only type 1 counts as vertical, so 2 or any other value reads as
     * horizontal.
     */
    val isVer: Boolean
        get() = stitchingType == 1
    var gridSize: Int = 3
    var gridInSize: Int = 0
    var gridOutSize: Int = 0
    var gridCornerSize: Int = 0
    var framePXIn: Int = 0
    var framePXOut: Int = 0
    var frameColor: Int = Color.WHITE
}
