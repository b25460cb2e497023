/*
 * Sets a color picked in the popup as the current sticker's stroke color, then updates the editor;
 * with no current sticker, only the update runs.
 */
package com.solraren.imgmeta.ui.app_fun.fun_7_txt

import com.solraren.imgmeta.model.TextStickModel

/**
 * 描边颜色选择监听器
 */
class StrokeColorListener(
    private val model: TextStickModel,
    private val activity: TextStudioActivity
) : top.defaults.colorpicker.ColorPickerPopup.ColorPickerObserver() {
    override fun onColorPicked(selectedColor: Int) {
        model.currentStickerView?.setStrokeColors(selectedColor)
        activity.updateEditor(true)
    }
}
