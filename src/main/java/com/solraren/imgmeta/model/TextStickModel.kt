/*
 * Text-sticker state for the editor: the sticker being edited, every sticker added so far, the
 * pending text and the style flags a new sticker copies. All fields start empty or off, so a fresh
 * model has no stickers and plain text.
 */
package com.solraren.imgmeta.model

import com.solraren.imagetool.widght.OnStickerActionListener
import com.solraren.imagetool.widght.TextStickerView

/**
 * 文字贴纸参数：当前贴纸、全部贴纸，以及新贴纸沿用的文字样式
 */
class TextStickModel {
    var currentStickerView: TextStickerView? = null
    var textStickerViewLists: MutableList<TextStickerView> = ArrayList()
    var needNewText: Boolean = false
    var isShowGridLines: Boolean = false
    var currentText: String = ""
    var localArrangeMode: Int = 0
    var localEnableBold: Boolean = false
    var localEnableCenterLine: Boolean = false
    var localEnableItalic: Boolean = false
    var localEnableBottomLine: Boolean = false
    var localEnableStroke: Boolean = false
    var textActionListener: OnStickerActionListener? = null
}
