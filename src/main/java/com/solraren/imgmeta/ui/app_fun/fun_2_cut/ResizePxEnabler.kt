/*
 * Sets needResizePx true on the held cut setting; repeat calls change nothing.
 */
package com.solraren.imgmeta.ui.app_fun.fun_2_cut

import com.solraren.imgmeta.model.CutSingleMaskInf

internal class ResizePxEnabler(private val cutSetting: CutSingleMaskInf) : () -> Unit {
    override fun invoke() {
        cutSetting.needResizePx = true
    }
}
