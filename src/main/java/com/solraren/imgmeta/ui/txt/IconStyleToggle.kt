/*
 * Turns one text style on or off from a style icon's selection state, updating both the current
 * sticker and the model's matching local flag. The icon's modeInf picks the style: 0 bold, 1
 * center line, 2 italic, 3 bottom line, 4 stroke. Any other value changes nothing but still
 * redraws the sticker.
 */
package com.solraren.imgmeta.ui.txt

import com.solraren.imgmeta.model.TextStickModel

class IconStyleToggle(
    private val textTool: TextStickModel,
    private val activity: TextStudioActivity
) : (SmallIconModel) -> Unit {
    override fun invoke(data: SmallIconModel) {
        val selected = data.isSelected
        when (data.modeInf) {
            0 -> {
                textTool.currentStickerView?.enableBold = selected
                textTool.localEnableBold = selected
            }
            1 -> {
                textTool.currentStickerView?.enableCenterLine = selected
                textTool.localEnableCenterLine = selected
            }
            2 -> {
                textTool.currentStickerView?.enableItalic = selected
                textTool.localEnableItalic = selected
            }
            3 -> {
                textTool.currentStickerView?.enableBottomLine = selected
                textTool.localEnableBottomLine = selected
            }
            4 -> {
                // Stroke changes only when a sticker is current. The activity's stroke state is
                // set first and then read back, so the sticker and the model take whatever the
                // activity now holds.
                if (textTool.currentStickerView != null) {
                    activity.setStrokeEnabled(selected)
                    textTool.currentStickerView?.enableStroke = activity.isStrokeEnabled()
                    textTool.localEnableStroke = activity.isStrokeEnabled()
                    activity.refreshStrokePanel()
                }
            }
        }
        textTool.currentStickerView?.invalidate()
    }
}
