/*
 * Mutable state for one photo inside a stitching layout. It holds the press point, rotation and
 * mirroring, the laid-out position and shown size, the crop offsets, the list of edits applied and
 * the views currently showing the photo. Nothing here is computed, and callers read and write the
 * fields directly.
 */
package com.solraren.imgmeta.model

import androidx.appcompat.widget.AppCompatImageView
import com.solraren.imagetool.picker.PhotoItem
import com.solraren.imagetool.widght.SwZoomDragImageView

/**
 * 拼图中的一张图片：按下位置、旋转/镜像/裁剪操作、显示区域和所在视图
 */
class StitchingPhotoModel(val photoItem: PhotoItem) {
    var pressX: Int = 0
    var pressY: Int = 0
    /** 累加的旋转角度，读取时取 % 360 */
    var rotateDegrees: Int = 0
    var hasLoaded: Boolean = false
    var rotateOrMirrorPic: Boolean = false
    var mirrorX: Boolean = false
    var mirrorY: Boolean = false
    /** 字幕拼图：底部保留的高度百分比 */
    var bottomLinePercent: Int = 100
    var time: Long = 0L
    /** 旋转/镜像后保存的临时图片 */
    var temporaryPath: String? = null
    var startX: Float = 0f
    var startY: Float = 0f
    var showWidth: Float = 0f
    var showHeight: Float = 0f
    var endX: Float = 0f
    var endY: Int = 0
    /**
     * Copied from the photo item once at construction, so later changes on either side do not
     * affect the other.
     */
    var width: Int = photoItem.width
    var height: Int = photoItem.height
    var cutStartX: Float = 0f
    var cutStartY: Float = 0f
    var lastOperate: OperateEnum? = null
    /**
     * Each photo gets a fresh ArrayList, so edits added for one photo never appear in another
     * photo's list.
     */
    var operateList: MutableList<OperateBean> = ArrayList()
    var imageView: SwZoomDragImageView? = null
    var imageView2: AppCompatImageView? = null
}
