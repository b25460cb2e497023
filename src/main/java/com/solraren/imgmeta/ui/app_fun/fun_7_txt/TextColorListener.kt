/*
 * Sets a color picked in the popup on the current sticker's text, then updates the editor even
 * when no sticker is current.
 */
package com.solraren.imgmeta.ui.app_fun.fun_7_txt

import com.solraren.imgmeta.model.TextStickModel

/**
 * 文字颜色监听器
 */
class TextColorListener(
    private val model: TextStickModel,
    private val activity: TextStudioActivity
) : top.defaults.colorpicker.ColorPickerPopup.ColorPickerObserver() {
    override fun onColorPicked(selectedColor: Int) {
        model.currentStickerView?.setTextColor(selectedColor)
        activity.updateEditor(true)
    }
}
