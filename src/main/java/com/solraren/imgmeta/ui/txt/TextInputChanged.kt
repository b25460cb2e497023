/*
 * Pushes edited text into the model and the current sticker, using the activity's default text
 * when the input is empty.
 */
package com.solraren.imgmeta.ui.txt

import com.solraren.imgmeta.R
import com.solraren.imgmeta.model.TextStickModel

class TextInputChanged(
    private val textTool: TextStickModel,
    private val activity: TextStudioActivity
) : (String) -> Unit {
    override fun invoke(data: String) {
        val txt = data.ifEmpty { activity.defaultText() }
        textTool.currentText = txt
        // With no current sticker, a new text is flagged only when adding is allowed and the edit
        // field has focus.
        if (textTool.currentStickerView == null && activity.canAddNewText()) {
            if (activity.binding.bottomFun.etAstCtx.isFocused) {
                textTool.needNewText = true
                activity.fastAdapter.notifyItemChanged(activity.currentItemPosition(), R.id.ivIbmCtx)
            }
        }
        textTool.currentStickerView?.stickerText = txt
        activity.setModified(true)
    }
}
