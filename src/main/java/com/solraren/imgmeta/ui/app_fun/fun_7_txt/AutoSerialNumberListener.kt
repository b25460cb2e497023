/*
 * Handles a chosen base number for one sticker: stores it as that sticker's auto serial base,
 * turns numbering on, makes the sticker current and redraws the editor.
 */
package com.solraren.imgmeta.ui.app_fun.fun_7_txt

import com.solraren.imagetool.widght.TextStickerView
import com.solraren.imgmeta.R

internal class AutoSerialNumberListener(
    private val targetSticker: TextStickerView,
    private val activity: TextStudioActivity
) : (Int) -> Unit {
    override fun invoke(baseNumber: Int) {
        targetSticker.autoSerialBaseNumber = baseNumber
        targetSticker.setAutoSerialNumber(true)
        // The sticker is made current before the refresh calls below, so they run with it as the
        // current one.
        activity.getEditorView().textTool.currentStickerView = targetSticker
        activity.setCanvasBitmap(activity.getCanvasBitmap())
        activity.prepareSeekBars()
        activity.updateEditor(canUndo = true)
        activity.getStickerRenderer().render(activity.getCanvasBitmap(), R.id.ivIbmCtx)
    }
}
