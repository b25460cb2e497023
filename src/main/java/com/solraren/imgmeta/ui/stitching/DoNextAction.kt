/*
 * Builds one stitched bitmap from the stitching tool's photo list and hands it to the editor,
 * stacking photos top to bottom when isVertical is true and left to right otherwise. A first pass
 * decodes each photo, redraws it into its own cell bitmap and gives it a rectangle along the
 * stitch axis, separated by outer and inner gaps. A second pass paints those cell bitmaps onto a
 * canvas filled with the frame color and applies each cell's mirroring. The result is saved into a
 * new PhotoItem, which becomes the editor's only current photo. An oversized result or any
 * exception ends with a toast and dismissal of the loading dialog.
 */
package com.solraren.imgmeta.ui.stitching

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import com.advance.utils.AdvanceUtil
import com.solraren.component.utils.ToastUtil
import com.solraren.frame.util.MathUtils
import com.solraren.imagetool.picker.PhotoItem
import com.solraren.imagetool.util.rotateBitmap
import com.solraren.imagetool.util.saveToPhotoItem
import com.solraren.imgmeta.R

class DoNextAction(val isVertical: Boolean, val activity: LongStitchingActivity) : () -> Unit {
    override fun invoke() {
        try {
            val gridOutWidth = 1400 / 3f
            // The cross axis is fixed at 1400. The offset along the stitch axis starts at 0 and
            // grows as each cell is placed.
            var widthOffset = if (isVertical) 1400 else 0
            var heightOffset = if (isVertical) 0 else 1400
            // Gap sizes are percentages of a third of 1400. A gridInSize of 30 gives 466.67 * 30 /
            // 100, which rounds to 140, and a gridOutSize of 15 rounds to 70.
            val gridInWidth =
                MathUtils.roundToInt(gridOutWidth * activity.viewModel().getStitchingTool().gridInSize / 100f)
            val gridOutSize =
                MathUtils.roundToInt(gridOutWidth * activity.viewModel().getStitchingTool().gridOutSize / 100f)
            val itemList = ArrayList<StitchingItemModel>()
            for (item in activity.viewModel().stitchingTool.dataList) {
                val photoItem = item.photoItem
                val tempItem = StitchingItemModel()
                // For a 90 or 270 degree turn, scaleX is an aspect ratio that, once squared below,
                // swaps the photo's sides. A 3000x2000 photo rotated 90 in vertical mode gives
                // 1.5, so its height is 2000 * (1260 / 3000) * 2.25 = 1890, which equals 3000 *
                // 1260 / 2000.
                val scaleX =
                    1f * ((item.rotateDegrees % 360 == 90 || item.rotateDegrees % 360 == 270).let { rotated ->
                        if (rotated) {
                            if (isVertical) {
                                photoItem.width / photoItem.height.toFloat()
                            } else {
                                photoItem.height / photoItem.width.toFloat()
                            }
                        } else {
                            1f
                        }
                    })
                var targetWith: Int
                var targetHeight: Int
                // Each cell fills the cross axis minus two outer gaps (1400 - 2 * 70 = 1260) and
                // keeps the photo's aspect ratio along the stitch axis. An unrotated 3000x2000
                // photo gets a height of 840.
                if (isVertical) {
                    targetWith = 1400 - 2 * gridOutSize
                    targetHeight = MathUtils.roundToInt(
                        1f * photoItem.height * (targetWith * 1f / photoItem.width) * scaleX * scaleX
                    )
                } else {
                    targetHeight = 1400 - 2 * gridOutSize
                    targetWith = MathUtils.roundToInt(
                        1f * photoItem.width * (targetHeight * 1f / photoItem.height) * scaleX * scaleX
                    )
                }
                // The sample size is measured against the cross-axis side only, and the decoder
                // subsamples by it through inSampleSize.
                var scale =
                    if (isVertical) {
                        calcSampleSize(photoItem.width, targetWith)
                    } else {
                        calcSampleSize(photoItem.height, targetHeight)
                    }
                val options = BitmapFactory.Options()
                options.inSampleSize = scale
                // When srcBitmap is null, the cell gets no bitmap but still reserves its
                // rectangle, which then shows the frame color.
                val srcBitmap =
                    rotateBitmap(
                        BitmapFactory.decodeFile(photoItem.path, options),
                        photoItem.orientation,
                        item.rotateDegrees
                    )
                val matrix = item.imageView?.imageMatrix
                srcBitmap?.let {
                    var width = it.width
                    var height = it.height
                    // Render at the on-screen view size when the view has been laid out
                    item.let { stitchingPhotoModel ->
                        stitchingPhotoModel.imageView?.let { imageView ->
                            if (imageView.width > 0) {
                                width = imageView.width
                            }
                            if (imageView.height > 0) {
                                height = imageView.height
                            }
                        }
                    }
                    // The decoded bitmap is stretched into a width x height rectangle, with the
                    // ImageView's matrix applied on top, and the output is clipped to that size.
                    val bitmapSrc = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                    val src = Rect(0, 0, it.width, it.height)
                    val dst = Rect(0, 0, width, height)
                    val otherCanvas = Canvas(bitmapSrc)
                    otherCanvas.concat(matrix)
                    otherCanvas.save()
                    otherCanvas.drawBitmap(it, src, dst, null)
                    otherCanvas.restore()
                    tempItem.bitmapInf = bitmapSrc
                }
                if (isVertical) {
                    tempItem.widthStart = gridOutSize

                    // The first cell starts after the outer gap and each later one after the inner
                    // gap. With gaps of 70 and 140 and heights of 840, the cells span 70..910 and
                    // 1050..1890.
                    tempItem.heightStart = heightOffset + (if (heightOffset == 0) gridOutSize else gridInWidth)
                    heightOffset = tempItem.heightStart + targetHeight

                    tempItem.widthEnd = tempItem.widthStart + targetWith
                    tempItem.heightEnd = heightOffset
                } else {
                    tempItem.heightStart = gridOutSize
                    // The same layout runs along the width. The zero test picks the outer gap for
                    // the first cell only.
                    tempItem.widthStart = widthOffset + (if (widthOffset == 0) gridOutSize else gridInWidth)
                    widthOffset = tempItem.widthStart + targetWith

                    tempItem.widthEnd = widthOffset
                    tempItem.heightEnd = tempItem.heightStart + targetHeight
                }
                tempItem.mirrorX = item.mirrorX
                tempItem.mirrorY = item.mirrorY
                tempItem.imageView = item.imageView
                itemList.add(tempItem)
            }

            // This adds the trailing outer gap, so two cells of 840 give a total of 1890 + 70 =
            // 1960.
            if (isVertical) heightOffset += gridOutSize else widthOffset += gridOutSize

            // Above 50,000 on either side, no result bitmap is allocated. The toast is posted to
            // the main looper so it shows on the UI thread, whichever thread runs invoke.
            if (heightOffset > 50_000 || widthOffset > 50_000) {
                val handler = Handler(Looper.getMainLooper())
                handler.post(TooLargeTipsAction(activity))
                LongStitchingActivity.loadingDialog(activity)?.dismiss()
                return
            }
            // With an empty list and a gridOutSize of 0, the stitch-axis size is 0, createBitmap
            // throws, and the catch block reports failure.
            val result = Bitmap.createBitmap(widthOffset, heightOffset, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(result)
            canvas.drawColor(activity.viewModel().stitchingTool.frameColor)
            canvas.save()

            itemList.forEach { cell ->
                cell.bitmapInf?.let {
                    val isVertical = isVertical
                    val src = Rect(0, 0, it.width, it.height)
                    canvas.save()
                    val dst = Rect(cell.widthStart, cell.heightStart, cell.widthEnd, cell.heightEnd)
                    // Mirroring flips each cell about its own center. In vertical mode widthStart
                    // + widthEnd = 70 + 1330 = 1400, so translating by 1400 and then scaling by -1
                    // maps the cell onto itself. The save and restore keep the flip from reaching
                    // the next cell.
                    if (cell.mirrorX) {
                        canvas.translate(
                            if (isVertical) 1400f else (cell.widthEnd + cell.widthStart).toFloat(),
                            0f
                        )
                        canvas.scale(-1f, 1f)
                    }
                    if (cell.mirrorY) {
                        canvas.translate(
                            0f,
                            if (isVertical) (cell.heightEnd + cell.heightStart).toFloat() else 1400f
                        )
                        canvas.scale(1f, -1f)
                    }
                    canvas.drawBitmap(it, src, dst, null)
                    canvas.restore()
                    // Each cell bitmap is recycled right after it is drawn, so the bitmaps in
                    // itemList cannot be used afterwards.
                    it.recycle()
                }
            }

            val photoItem = PhotoItem()
            photoItem.width = widthOffset
            photoItem.height = heightOffset
            // On success, a new list holding only the stitched photo replaces the editor's photo
            // list before openEditor runs. On failure, only a toast is shown and the dialog is
            // dismissed.
            if (saveToPhotoItem(result, photoItem)) {
                activity.editModel().currentPhotos = ArrayList()
                activity.editModel().currentPhotos.add(photoItem)
                activity.openEditor()
            } else {
                ToastUtil.show(activity.getString(R.string.tips_work_failed))
                LongStitchingActivity.loadingDialog(activity)?.dismiss()
            }
        } catch (e: Exception) {
            // An exception from decoding, layout or saving is printed, reported through
            // WorkFailedTipsAction via AdvanceUtil.switchMainThread, and followed by dismissal of
            // the loading dialog.
            e.printStackTrace()
            AdvanceUtil.switchMainThread(WorkFailedTipsAction(activity))
            LongStitchingActivity.loadingDialog(activity)?.dismiss()
        }
    }

    /**
     * Shows the too-large toast. It is posted from the oversize branch of invoke.
     */
    private class TooLargeTipsAction(private val activity: LongStitchingActivity) : () -> Unit {
        override fun invoke() {
            ToastUtil.show(activity.getString(R.string.stitching_tips_too_large))
        }
    }

    /**
     * Shows the generic failure toast. The catch block uses it.
     */
    private class WorkFailedTipsAction(private val activity: LongStitchingActivity) : () -> Unit {
        override fun invoke() {
            ToastUtil.show(activity.getString(R.string.tips_work_failed))
        }
    }
}
