/*
 * Pushes edited text into the model and the current sticker, then updates the editor.
 */
package com.solraren.imgmeta.ui.app_fun.fun_7_txt

import com.solraren.imgmeta.R
import com.solraren.imgmeta.model.TextStickModel

class StudioTextChangedListener(
    private val textTool: TextStickModel,
    private val activity: TextStudioActivity
) : (String) -> Unit {
    override fun invoke(text: String) {
        // Empty input is replaced by the activity's default sticker text, so the model never gets
        // an empty string from here.
        val safeText = text.ifEmpty { activity.getDefaultStickerText() }
        textTool.setCurrentText(safeText)

        // With no current sticker and the focused text field active, the need-new-text flag is set
        // and the canvas is rendered.
        if (textTool.currentStickerView == null && activity.isTextInputActive() &&
            activity.getBinding().textPanel.etTextContent.isFocused
        ) {
            textTool.setNeedNewText(true)
            activity.getStickerRenderer().render(activity.getCanvasBitmap(), R.id.ivIbmCtx)
        }

        textTool.currentStickerView?.let {
            // Stickers using auto serial numbering keep their text. For other stickers, a manual
            // change also turns numbering off and clears the base.
            if (!it.isAutoSerialNumber()) {
                it.stickerText = safeText
                if (activity.getChangeSource() == TextStudioActivity.EtAstCtxChangeSource.MANUAL) {
                    it.setAutoSerialNumber(false)
                    it.autoSerialBaseNumber = null
                }
            }
        }
        activity.updateEditor(canUndo = true)
    }
}
