/*
 * Callbacks that the watermark settings rows send to the activity; each watermark activity
 * implements all five.
 */
package com.solraren.imgmeta.ui.water

import com.solraren.imagetool.picker.PhotoItem
import com.solraren.imgmeta.ui.cut.FunSeekBarType

/**
 * 水印设置面板的回调
 */
interface FunItemListener {
    fun onColorPicked(color: Int)
    fun onTextChanged(text: String)
    fun onProgressChanged(progress: Int, type: FunSeekBarType)
    fun onDensityRequested()
    fun onPhotoPicked(photo: PhotoItem)
}
