/*
 * Tells the vertical adapter that its whole data set changed, so its bound rows refresh.
 */
package com.solraren.imgmeta.ui.stitching

class VerticalDataChangedCallback(private val longStitchingAdapterV: LongStitchingVerticalAdapter) :
    () -> Unit {
    override fun invoke() {
        longStitchingAdapterV.notifyDataSetChanged()
    }
}
