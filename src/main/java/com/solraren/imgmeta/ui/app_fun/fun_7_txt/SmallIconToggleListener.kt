/*
 * Applies a tapped style toggle, chosen by the option's modeInf code, to the current sticker and
 * to the model's local defaults, then redraws the current sticker.
 */
package com.solraren.imgmeta.ui.app_fun.fun_7_txt

import com.solraren.imgmeta.model.TextStickModel

/**
 * 样式切换监听器
 */
class SmallIconToggleListener(
    private val textTool: TextStickModel,
    private val activity: TextStudioActivity
) : (SmallIconModel) -> Unit {
    override fun invoke(clickMode: SmallIconModel) {
        val isSelected = clickMode.isSelected
        when (clickMode.modeInf) {
            // Codes 0 to 3 set bold, center line, italic and bottom line from the option's
            // selected state; any code outside 0 to 4 changes nothing and only leads to the
            // redraw.
            0 -> {
                textTool.currentStickerView?.enableBold = isSelected
                textTool.setLocalEnableBold(isSelected)
            }
            1 -> {
                textTool.currentStickerView?.enableCenterLine = isSelected
                textTool.setLocalEnableCenterLine(isSelected)
            }
            2 -> {
                textTool.currentStickerView?.enableItalic = isSelected
                textTool.setLocalEnableItalic(isSelected)
            }
            3 -> {
                textTool.currentStickerView?.enableBottomLine = isSelected
                textTool.setLocalEnableBottomLine(isSelected)
            }
            4 -> {
                // Without a current sticker the stroke branch returns before the final invalidate.
                // Otherwise the value goes through the activity's stroke checkbox and is read
                // back, so sticker, model and checkbox get the same value.
                if (textTool.currentStickerView == null) return
                activity.setStrokeChecked(isSelected)
                textTool.currentStickerView?.enableStroke = activity.isStrokeEnabled()
                textTool.setLocalEnableStroke(activity.isStrokeEnabled())
                activity.updateEditPanel()
            }
        }
        textTool.currentStickerView?.invalidate()
    }
}
