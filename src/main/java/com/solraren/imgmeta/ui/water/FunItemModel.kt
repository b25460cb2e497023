package com.solraren.imgmeta.ui.water

import com.solraren.imgmeta.ui.cut.FunSeekBarType

/**
 * 水印设置面板的一行：名称、是否可用、行类型（WaterMarksFunAdapter.TYPE_*）、当前值、滑杆种类、文字行的文字
 */
class FunItemModel(
    var name: String,
    var isEnable: Boolean? = null,
    var styleType: Int,
    var process: Int? = null,
    var seekBarStyleType: FunSeekBarType? = null,
    var text: String? = null
)
