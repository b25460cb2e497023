/*
 * Central editing state for one screen: the photo list and the index shown, the measured display
 * area, and the settings for each tool. Crop and rotation keep lists, while the watermark, text
 * and stitching settings are single instances created up front and are never null.
 */
package com.solraren.imgmeta.model

import com.solraren.imagetool.picker.PhotoItem
import com.solraren.imgmeta.config.ToolsType

/**
 * 编辑页的数据：图片列表、当前工具、当前显示的图片、显示区域大小和各工具的参数
 */
class ToolGatherModel {
    var toolType: ToolsType? = null
    var photoList: MutableList<PhotoItem> = ArrayList()
    var currentShowPos: Int = 0
    var maxLayoutWidth: Int = 0
    var maxLayoutHeight: Int = 0
    var cutTools: MutableList<CutSingleMaskInf> = ArrayList()
    var gridCutTool: GridCutTool? = null
    var rotateTools: MutableList<RotateTool> = ArrayList()
    var rotateTool: RotateTool = RotateTool()
    var waterMarkTool: WaterMarkTool = WaterMarkTool()
    var textTool: TextStickModel = TextStickModel()
    var stitchingTool: StitchingTool = StitchingTool()
}
