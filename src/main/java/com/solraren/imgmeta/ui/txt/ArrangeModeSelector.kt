/*
 * Applies the chosen arrangement mode to the current sticker, if any, and always stores it in the
 * model's localArrangeMode.
 */
package com.solraren.imgmeta.ui.txt

import com.solraren.component.BayesLog
import com.solraren.imgmeta.model.TextStickModel

class ArrangeModeSelector(
    private val textTool: TextStickModel,
) : (SmallIconModel) -> Unit {
    override fun invoke(data: SmallIconModel) {
        BayesLog.debug("sdnfkdnsf", "===刷新===")
        textTool.currentStickerView?.setTextArrangementModes(data.modeInf)
        textTool.localArrangeMode = data.modeInf
    }
}
