package com.solraren.imgmeta.ui.txt

/**
 * 排列方式、文字样式的小图标：iconRes 图标，modeInf 方式编号，isSelected 是否选中
 */
data class SmallIconModel(val iconRes: Int, val modeInf: Int, var isSelected: Boolean = false)
