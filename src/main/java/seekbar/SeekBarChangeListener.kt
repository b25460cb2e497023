/*
 * Forwards every progress change to onChange, whether it came from the user or from setProgress.
 * fromUser is ignored.
 */
package seekbar

import android.widget.SeekBar

/**
 * 只关心进度变化的 SeekBar 监听，开始/结束拖动可按需重写
 */
open class SeekBarChangeListener(private val onChange: (Int) -> Unit = {}) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        onChange(progress)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {}

    override fun onStopTrackingTouch(seekBar: SeekBar?) {}
}
