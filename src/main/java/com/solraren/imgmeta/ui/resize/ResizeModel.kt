package com.solraren.imgmeta.ui.resize

/**
 * 一张图片的尺寸设置：原图宽高、目标宽高、滚动条进度，isCustom 为按像素单独设置
 */
class ResizeModel(
    var progressPercent: Int,
    var resizeW: Int,
    var resizeH: Int,
    var originW: Int,
    var originH: Int,
    var isCustom: Boolean = false
)
