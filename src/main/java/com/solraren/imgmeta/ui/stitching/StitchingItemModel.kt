/*
 * Shared helpers for stitching. It holds the placement record that the grid saver fills for each
 * cell, a power-of-two decode sample size, a quarter-turn test and full-size loading of a turned
 * photo. It also has the entry point that opens the multi-select picker and appends the picked
 * photos to the tool's list before calling back.
 */
package com.solraren.imgmeta.ui.stitching

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.solraren.component.BayesLog
import com.solraren.imagetool.picker.PhotoItem
import com.solraren.imagetool.picker.PicSelectActivity
import com.solraren.imagetool.picker.PickerConfig
import com.solraren.imagetool.util.initPhotoSize
import com.solraren.imagetool.util.rotateBitmap
import com.solraren.imgmeta.model.StitchingPhotoModel
import com.solraren.imgmeta.model.StitchingTool

/**
 * 拼图中一张图片在结果图上的位置、镜像和缩放后的位图
 */
class StitchingItemModel {
    var widthStart: Int = 0
    var widthEnd: Int = 0
    var heightStart: Int = 0
    var heightEnd: Int = 0
    var mirrorX: Boolean = false
    var mirrorY: Boolean = false
    var bitmapInf: Bitmap? = null

    override fun toString() = "[$widthStart,$heightStart - $widthEnd,$heightEnd]"
}

/**
 * 解码采样率：不小于目标边长的最大 2 的幂
 */
fun Int.calcSampleSize(target: Int): Int {
    var size = 1
    // The loop keeps doubling while the decoded width would stay at or above target. For
    // 4000.calcSampleSize(305) it steps to 2, 4 and 8, then stops because 4000 / 16 = 250. A
    // non-positive target, or a width already below target, returns 1.
    while (target > 0 && this / (size * 2) >= target) size *= 2
    return size
}

/**
 * 图片是否转了 90/270 度（宽高互换）
 */
fun isHorizontal(model: StitchingPhotoModel): Boolean = model.rotateDegrees % 180 != 0

/**
 * 读取图片并按 EXIF 方向和旋转角度转正
 */
fun loadBitmap(model: StitchingPhotoModel): Bitmap? =
    rotateBitmap(BitmapFactory.decodeFile(model.photoItem.path), model.photoItem.orientation.toFloat(), model.rotateDegrees.toFloat())

/**
 * 添加图片：打开相册，选中的图片追加到拼图列表
 */
fun startStitching(activity: Activity, from: String?, fromFun: String?, title: String, tool: StitchingTool, added: () -> Unit) {
    BayesLog.debug("bayes_log", "startStitching $title from=$from fun=$fromFun")
    PickerConfig.setSingleMode(false)
    PicSelectActivity.start(activity)
    // The listener lives in one shared slot, so a second call replaces it. It clears itself on its
    // first result, so later selections elsewhere do not append to this tool.
    PickerConfig.mSelectFinishedListener = object : PickerConfig.OnSelectFinishedListener {
        override fun onSelectFinished(photoItem: ArrayList<PhotoItem>) {
            PickerConfig.mSelectFinishedListener = null
            // Every picked photo is appended, even one already in the list. added runs once after
            // the loop, including for an empty selection.
            photoItem.forEach {
                it.initPhotoSize()
                tool.dataList.add(StitchingPhotoModel(it))
            }
            added()
        }
    }
}
