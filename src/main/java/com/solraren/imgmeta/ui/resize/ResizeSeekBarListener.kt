/*
 * Maps seek bar movement to a scale percentage between minValue and maxValue. It writes the scaled
 * width and height into the selected ResizeModel, or into every model when index 0 is selected. It
 * then hands formatted percent and size text to the callback. Changes not made by the user are
 * ignored.
 */
package com.solraren.imgmeta.ui.resize

import android.widget.SeekBar
import com.solraren.component.utils.ResourceUtil
import com.solraren.imgmeta.R
import java.util.ArrayList

/**
 * 自定义滚动条监听器。
 */
internal class ResizeSeekBarListener(
    private val resizeListInf: ArrayList<ResizeModel>,
    val selectedIndex: Int,
    val minValue: Int,
    val maxValue: Int,
    private val callBack: (CharSequence, CharSequence) -> Unit
) : SeekBar.OnSeekBarChangeListener {
    /**
     * Produces text such as "W:550 x H : 300", using the labels from string resources.
     */
    fun formatSize(w: Int, h: Int): CharSequence {
        return StringBuilder()
            .append(ResourceUtil.getString(R.string.base_inf_w))
            .append(':')
            .append(w)
            .append(" x ")
            .append(ResourceUtil.getString(R.string.base_inf_h))
            .append(' ')
            .append(':')
            .append(' ')
            .append(h)
    }

    fun formatPercent(percent: Int): CharSequence = StringBuilder()
        .append(percent)
        .append('%')

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        if (!fromUser) {// 不是用户操作
            return
        }

        // Progress is scaled against 200 with integer division, for example min 10, max 100,
        // progress 100 gives 10 + 90*100/200 = 55, and progress 200 gives max.
        val fitValue = minValue + (maxValue - minValue) * progress / 200
        val currentModel = resizeListInf[selectedIndex]
        currentModel.progressPercent = progress
        // Integer math truncates the result, for example originW 1000 at 55 gives 550.
        currentModel.resizeW = (currentModel.originW * fitValue / 100)
        currentModel.resizeH = (currentModel.originH * fitValue / 100)

        // 下标 0 时统一调整全部图片，并取消各自的自定义尺寸
        val isBatchResize = 0 == selectedIndex
        // At index 0 every model is overwritten with the same scale, including the selected one,
        // and loses its custom flag. progressPercent stores raw progress, not fitValue.
        if (isBatchResize) {
            resizeListInf.forEach {
                it.isCustom = false
                it.progressPercent = progress
                it.resizeW = (it.originW * fitValue / 100)
                it.resizeH = (it.originH * fitValue / 100)
            }
        }
        // The percent shown is fitValue, not raw progress, and the size shown is taken from the
        // selected model.
        callBack.invoke(
            formatPercent(fitValue),
            formatSize(currentModel.resizeW, currentModel.resizeH)
        )
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {}
    override fun onStopTrackingTouch(seekBar: SeekBar?) {}
}
