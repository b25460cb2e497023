/*
 * Forwards a drag move to the horizontal adapter as a move notification once both positions fall
 * inside its data.
 */
package com.solraren.imgmeta.ui.stitching.longs

import com.solraren.component.BayesLog

internal class HorizontalMoveAction(
        private val adapter: LongStitchingHorizontalAdapter
) : (Int, Int) -> Unit {
    override fun invoke(from: Int, to: Int) {
        val adapterSize = adapter.getData().size
        BayesLog.debug("bayes_log", "adapterSize:${adapterSize}    from:${from}    to:${to}")
        // An empty list or either index at or past the end returns without notifying.
        if (adapterSize <= 0 || adapterSize <= from || adapterSize <= to) {
            return
        }
        adapter.notifyItemMoved(from, to)
    }
}
