/*
 * Starts the activity's processing whenever this action is invoked.
 */
package com.solraren.imgmeta.ui.stitching.longs

internal class StudioCreateAction(
        private val activity: LongStitchingActivity
) : () -> Unit {
    override fun invoke() {
        activity.startProcessing()
    }
}
