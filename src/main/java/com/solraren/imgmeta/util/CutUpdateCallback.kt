/*
 * Timer task that waits until the main touch view reports a bitmap rect, then fits the crop view
 * to the current cut mode. On each tick the rect is read; while it is null, nothing happens and
 * the timer keeps running. Once a rect exists, the timer is cancelled and the work moves to the
 * main thread. There, tool.selectMode chooses ratio, fixed size or shape, and the matching model's
 * values are applied against a freshly read rect.
 */
package com.solraren.imgmeta.util

import com.advance.utils.AdvanceUtil
import com.solraren.component.BayesLog
import com.solraren.sdk.utils.MyTimer
import com.solraren.imagetool.widght.CropImageView
import com.solraren.imagetool.widght.ImageViewTouch
import com.solraren.imgmeta.model.CutSingleMaskInf
import com.solraren.imgmeta.ui.tools.ToolSubFunType

class CutUpdateCallback(
    private val ivMain: ImageViewTouch,
    private val tool: CutSingleMaskInf,
    private val crop: CropImageView
) : (MyTimer) -> Unit {
    override fun invoke(timer: MyTimer) {
        // 重新获取界面区域，修改数据
        val bitmapRect = ivMain.getBitmapRect()
        BayesLog.debug("bayes_log", "MyTimer running")
        if (bitmapRect != null) {
            // Cancelling before the switch means no later tick repeats this work.
            timer.cancel()
            AdvanceUtil.switchMainThread {
                // Other modes, or a null model for the chosen mode, leave the crop view unchanged.
                when (tool.selectMode) {
                    ToolSubFunType.CUT_TYPE_NORMAL_RATIO -> {
                        val currentCutModeModel = tool.currentCutModeModel
                        currentCutModeModel?.run {
                            crop.setCropRatio(ivMain.getBitmapRect(), ratio)
                        }
                    }
                    ToolSubFunType.CUT_TYPE_NORMAL_SIZE -> {
                        val currentCutSizeModel = tool.currentCutSizeModel
                        currentCutSizeModel?.run {
                            crop.setCropSize(
                                ivMain.getBitmapRect(),
                                widthPx, heightPx
                            )
                        }
                    }
                    ToolSubFunType.CUT_TYPE_NORMAL_SHAPE -> {
                        val currentShapeModel = tool.currentShapeModel
                        currentShapeModel?.run {
                            crop.setCropShape(
                                ivMain.getBitmapRect(),
                                coverRes
                            )
                        }
                    }
                    else -> {}
                }
            }
        }
    }
}
