/*
 * Calls LongStitchingActivity.refreshStitching with the activity held here.
 */
package com.solraren.imgmeta.ui.stitching

class RefreshStitchingAction(private val activity: LongStitchingActivity) : () -> Unit {
    override fun invoke() {
        LongStitchingActivity.refreshStitching(activity)
    }
}
