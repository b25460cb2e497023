/*
 * Applies a tapped arrangement option to the current sticker, if there is one, and always stores
 * its code as the model's local arrangement mode.
 */
package com.solraren.imgmeta.ui.app_fun.fun_7_txt

import com.solraren.imgmeta.model.TextStickModel
import com.solraren.component.BayesLog

/**
 * 排列方式改变监听器
 */
class SmallIconRefreshListener(
    private val textTool: TextStickModel
) : (SmallIconModel) -> Unit {
    override fun invoke(clickMode: SmallIconModel) {
        BayesLog.debug("sdnfkdnsf", "===刷新===")
        textTool.currentStickerView?.setTextArrangementModes(clickMode.modeInf)
        textTool.setLocalArrangeMode(clickMode.modeInf)
    }
}
