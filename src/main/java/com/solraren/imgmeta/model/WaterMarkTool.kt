/*
 * Watermark settings: whether text or image mode is active, the view for each mode and the chosen
 * watermark image. It also holds the rotation, density, size and transparency integers, which all
 * start at 0, and the fill switch.
 */
package com.solraren.imgmeta.model

import com.solraren.imagetool.picker.PhotoItem
import com.solraren.imagetool.widght.ImageWaterView
import com.solraren.imagetool.widght.TextWaterView

/**
 * 水印参数：文字/图片水印视图、水印图片、角度、密度、大小、透明度、铺满
 */
class WaterMarkTool {
    var isShowGridLines: Boolean = false
    var isImageMode: Boolean = false
    var txtWaterView: TextWaterView? = null
    var imgWaterView: ImageWaterView? = null
    var imgWaterPhoto: PhotoItem? = null
    var imgActionListener: ImageWaterView.ActionListener? = null
    var waterRotate: Int = 0
    var waterDensity: Int = 0
    var waterSize: Int = 0
    var waterTrans: Int = 0
    var isFill: Boolean = false
}
