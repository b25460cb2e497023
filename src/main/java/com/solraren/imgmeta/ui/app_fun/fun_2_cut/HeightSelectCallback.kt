/*
 * On a height pick by index, records it, clears the current selection, shows that height and
 * enables confirm.
 */
package com.solraren.imgmeta.ui.app_fun.fun_2_cut

internal class HeightSelectCallback(private val activity: CutStudioActivity) : (Int) -> Unit {
    override fun invoke(index: Int) {
        activity.selectHeight(index)
        activity.clearSelection()
        activity.showHeight(index)
        activity.setConfirmEnabled(true)
    }
}
