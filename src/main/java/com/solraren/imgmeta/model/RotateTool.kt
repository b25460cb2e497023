/*
 * Plain holder of rotation and flip settings, which all start at zero and unflipped.
 */
package com.solraren.imgmeta.model

/**
 * 旋转/镜像参数：90° 步进角度、标尺精确角度、水平/垂直翻转
 */
class RotateTool {
    var clockDegrees: Float = 0f
    var preciseDegrees: Float = 0f
    var isTurnH: Boolean = false
    var isTurnV: Boolean = false
}
