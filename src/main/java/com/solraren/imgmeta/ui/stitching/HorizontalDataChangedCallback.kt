/*
 * Tells the horizontal adapter that its whole data set changed, so its bound rows refresh.
 */
package com.solraren.imgmeta.ui.stitching

class HorizontalDataChangedCallback(private val longStitchingAdapterH: LongStitchingHorizontalAdapter) :
    () -> Unit {
    override fun invoke() {
        longStitchingAdapterH.notifyDataSetChanged()
    }
}
