/*
 * Sets the given color on the current sticker's text, if there is one, and updates the editor
 * either way.
 */
package com.solraren.imgmeta.ui.app_fun.fun_7_txt

import com.solraren.imgmeta.model.TextStickModel

/**
 * 文字颜色改变监听器
 */
class TextColorChangedListener(
    private val textTool: TextStickModel,
    private val activity: TextStudioActivity
) : (Int) -> Unit {
    override fun invoke(color: Int) {
        textTool.currentStickerView?.setTextColor(color)
        activity.updateEditor(true)
    }
}
