/*
 * Applies a picked color to the current sticker, if any, and marks the activity as modified in
 * every case.
 */
package com.solraren.imgmeta.ui.txt

import com.solraren.imgmeta.model.TextStickModel

class TextColorChanged(
    private val textTool: TextStickModel,
    private val activity: TextStudioActivity
) : (Int) -> Unit {
    override fun invoke(data: Int) {
        textTool.currentStickerView?.setTextColor(data)
        activity.setModified(true)
    }
}
