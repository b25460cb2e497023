/*
 * Tells the vertical adapter that its whole data set changed, so every item rebinds.
 */
package com.solraren.imgmeta.ui.stitching.longs

internal class VerticalRefreshAction(
        private val adapter: LongStitchingVerticalAdapter
) : () -> Unit {
    override fun invoke() {
        adapter.notifyDataSetChanged()
    }
}
