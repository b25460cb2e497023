/*
 * Calls the activity's updateSeekBarEnabled with false when a drag on the bar starts and with true
 * when it ends, and hands onChange to SeekBarListener.
 */
package com.solraren.imgmeta.ui.stitching.longs

import android.widget.SeekBar
import listener.SeekBarListener

class LongStitchingSeekBarListener(
    onChange: (progress: Int) -> Unit,
    val requireActivity: LongStitchingActivity
) : SeekBarListener(onChange) {
    override fun onStartTrackingTouch(sb: SeekBar?) {
        requireActivity.updateSeekBarEnabled(sb, false)
    }

    /**
     * A null sb is passed on to the activity as it is.
     */
    override fun onStopTrackingTouch(sb: SeekBar?) {
        requireActivity.updateSeekBarEnabled(sb, true)
    }
}
