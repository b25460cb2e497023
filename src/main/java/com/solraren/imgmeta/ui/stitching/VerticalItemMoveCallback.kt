/*
 * Forwards a drag from one position to another as notifyItemMoved on the vertical adapter, after
 * logging the adapter size. The move is ignored when the list is empty or either position is at or
 * past its end.
 */
package com.solraren.imgmeta.ui.stitching

import com.solraren.component.BayesLog

class VerticalItemMoveCallback(private val longStitchingAdapterV: LongStitchingVerticalAdapter) :
    (Int, Int) -> Unit {
    override fun invoke(from: Int, to: Int) {
        val adapterSize = longStitchingAdapterV.items().size
        BayesLog.debug("bayes_log", "adapterSize:$adapterSize    from:$from    to:$to")
        if (adapterSize > 0 && adapterSize > from && adapterSize > to) {
            longStitchingAdapterV.notifyItemMoved(from, to)
        }
    }
}
