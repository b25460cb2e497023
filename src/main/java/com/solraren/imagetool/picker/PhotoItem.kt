/*
 * Mutable, serializable record of one image. The picker fills its file data from MediaStore, and
 * later steps set selection, display size and save results. The path comes from PhotoMultBeans.
 */
package com.solraren.imagetool.picker

import java.io.Serializable

/**
 * 一张图片：文件信息（路径、名称、大小、宽高、方向）、选择状态和保存结果
 */
class PhotoItem : PhotoMultBeans(), Serializable {
    var name: String = ""
    /** 后缀名 */
    var extentName: String = ""
    /** 保存时的新文件名 */
    var renameTitle: String = ""
    var width: Int = 0
    var height: Int = 0
    /** 拍摄方向（角度） */
    var orientation: Int = 0
    /** 编辑页显示宽高 */
    var showPXW: Int = 0
    var showPXH: Int = 0
    var size: Long = 0L
    var modifiedTime: Long = 0L
    var isSelected: Boolean = false
    /** 辅助图（保存为 _isAuxiliary） */
    var isAuxiliary: Boolean? = null
    var resultPath: String = ""

    /**
     * Prints only path, name, pixel size, orientation and byte size.
     */
    override fun toString(): String =
        "PhotoItem(path=$path, name=$name, w=$width, h=$height, orientation=$orientation, size=$size)"
}
