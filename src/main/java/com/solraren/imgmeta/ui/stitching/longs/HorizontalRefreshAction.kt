/*
 * Tells the horizontal adapter that its whole data set changed, so every item rebinds.
 */
package com.solraren.imgmeta.ui.stitching.longs

internal class HorizontalRefreshAction(
        private val adapter: LongStitchingHorizontalAdapter
) : () -> Unit {
    override fun invoke() {
        adapter.notifyDataSetChanged()
    }
}
