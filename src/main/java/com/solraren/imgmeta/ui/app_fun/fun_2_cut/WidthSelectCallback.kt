/*
 * On a width pick by index, records it, clears the current selection, shows that width and enables
 * confirm.
 */
package com.solraren.imgmeta.ui.app_fun.fun_2_cut

internal class WidthSelectCallback(private val activity: CutStudioActivity) : (Int) -> Unit {
    override fun invoke(index: Int) {
        activity.selectWidth(index)
        activity.clearSelection()
        activity.showWidth(index)
        activity.setConfirmEnabled(true)
    }
}
