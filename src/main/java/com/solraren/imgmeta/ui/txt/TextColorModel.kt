package com.solraren.imgmeta.ui.txt

/**
 * 可选颜色："all" 或颜色值，isSelected 为是否选中
 */
data class TextColorModel(var color: String, var isSelected: Boolean)
