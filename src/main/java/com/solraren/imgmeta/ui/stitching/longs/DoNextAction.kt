/*
 * Builds one long stitched image from the studio's photo list and hands it to the result screen. A
 * first pass decodes, rotates and resizes each photo into a StitchingItemModel that holds its
 * bitmap, its destination rectangle and its mirror flags, while the canvas length grows along the
 * stitching axis. A second pass paints every prepared bitmap onto a frame-coloured canvas at those
 * rectangles, mirroring where asked, and then recycles it. The result is saved and becomes the
 * only entry in the activity's current photos. A run that is too large or fails shows a toast and
 * dismisses the loading dialog instead.
 */
package com.solraren.imgmeta.ui.stitching.longs

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import com.advance.utils.AdvanceUtil
import com.solraren.component.utils.ToastUtil
import com.solraren.frame.util.BitmapScaleUtils
import com.solraren.imagetool.picker.PhotoItem
import com.solraren.imagetool.util.rotateBitmap
import com.solraren.imagetool.util.saveBitmap
import com.solraren.imgmeta.R
import com.solraren.imgmeta.ui.stitching.StitchingItemModel
import com.solraren.imgmeta.ui.stitching.calcSampleSize
import com.solraren.imgmeta.ui.stitching.showResult

/**
 * Runs as a plain function. isVertical picks the stitching axis: the cross axis is fixed at 1400
 * pixels, while the other axis starts at 0 and grows.
 */
internal class DoNextAction(
        private val isVertical: Boolean,
        private val activity: LongStitchingActivity
) : () -> Unit {
    override fun invoke() {
        try {
            var width =
                    if (isVertical) {
                        1400
                    } else {
                        0
                    }

            var height =
                    if (isVertical) {
                        0
                    } else {
                        1400
                    }

            // Border sizes are percentages of a third of 1400. For example, gridInSize 3 gives
            // 466.67 * 3 / 100 = 14 px between photos, and gridOutSize 6 gives 28 px around the
            // edge.
            val per = (1400 / 3f)

            val borderPx = per * activity.studioData().stitchingTool.gridInSize / 100f
            val innerBorderPx = BitmapScaleUtils.roundHalfUp(borderPx)

            val borderOutPx = per * activity.studioData().stitchingTool.gridOutSize / 100f
            val outerBorderPx = BitmapScaleUtils.roundHalfUp(borderOutPx)

            // 创建图片绘制的绘制信息
            val worksList: MutableList<StitchingItemModel> = ArrayList()
            activity.studioData().stitchingTool.dataList.forEach {
                val photoItem = it.photoItem

                val temp = StitchingItemModel()
                // Only quarter turns swap the photo's sides. scale is the aspect factor that
                // accounts for that swap in the size math below.
                val rotation = it.rotateDegrees % 360

                var scale = 1f
                if (rotation == 90 || rotation == 270) {
                    scale = if (isVertical) {
                        photoItem.width / photoItem.height.toFloat()
                    } else {
                        photoItem.height / photoItem.width.toFloat()
                    }
                }

                //计算每张图片缩放后的宽高
                val w: Int
                val h: Int
                val computeWidth: Int
                val computeHeight: Int
                if (isVertical) {
                    w = width - outerBorderPx * 2
                    // Fits the photo to the cross axis minus both outer borders. For example,
                    // width 1400 with an outer border of 28 gives w 1344, so a 4000x3000 photo
                    // gets h 1008. With a 90 degree turn, scale is 4/3 and h becomes 1008 * 16 / 9
                    // = 1792.
                    h = BitmapScaleUtils.roundHalfUp(photoItem.height * (w / photoItem.width.toFloat()) * scale * scale)
                    computeWidth = w
                    computeHeight = 1400
                } else {
                    h = height - outerBorderPx * 2
                    w = BitmapScaleUtils.roundHalfUp(photoItem.width * (h / photoItem.height.toFloat()) * scale * scale)
                    computeWidth = 1400
                    computeHeight = h
                }

                // The sample size is chosen from the side that lies across the fixed axis.
                val inSampleSize = if (isVertical) {
                    photoItem.width.calcSampleSize(computeWidth)
                } else {
                    photoItem.height.calcSampleSize(computeHeight)
                }

                val options = BitmapFactory.Options()
                options.inSampleSize = inSampleSize

                var bitmap = BitmapFactory.decodeFile(photoItem.path, options)
                // Applies both the file's stored orientation and the user's rotation. A null
                // result leaves temp without a bitmap, so that photo is skipped when drawing but
                // still takes space in the layout.
                bitmap = rotateBitmap(bitmap, photoItem.orientation.toFloat(), it.rotateDegrees.toFloat())

                // The working size is the larger of the matching view's measured size and the
                // computed size. It falls back to the decoded size when there is no view or the
                // view reports no size.
                bitmap?.let { inputBitmap ->
                    val finalW = it.imageView2?.width.run {
                        if (this == null) {
                            inputBitmap.width
                        } else {
                            if (this > 0) {
                                maxOf(this, w)
                            } else {
                                inputBitmap.width
                            }
                        }
                    }

                    val finalH = it.imageView2?.height.run {
                        if (this == null) {
                            inputBitmap.height
                        } else {
                            if (this > 0) {
                                maxOf(this, h)
                            } else {
                                inputBitmap.height
                            }
                        }
                    }

                    val workBitmap = Bitmap.createBitmap(finalW, finalH, Bitmap.Config.ARGB_8888)

                    val src = Rect(
                            0, 0,
                            inputBitmap.width,
                            inputBitmap.height
                    )

                    val dst = Rect(
                            0, 0,
                            finalW, finalH
                    )

                    val canvas = Canvas(workBitmap)
                    canvas.save()
                    canvas.drawBitmap(inputBitmap, src, dst, null)
                    canvas.restore()
                    temp.bitmapInf = workBitmap
                }

                // 计算位置信息
                if (isVertical) {
                    temp.widthStart = outerBorderPx
                    // The first photo starts after the outer border and each later one after an
                    // inner border. height then advances past the photo, so it always marks the
                    // end of the last placed item; width does the same in the horizontal branch.
                    height =
                            if (height == 0) {
                                height + outerBorderPx
                            } else {
                                height + innerBorderPx
                            }
                    temp.heightStart = height

                    height += h
                    temp.widthEnd = temp.widthStart + w
                    temp.heightEnd = height

                } else {
                    temp.heightStart = outerBorderPx
                    width =
                            if (width == 0) {
                                width + outerBorderPx
                            } else {
                                width + innerBorderPx
                            }
                    temp.widthStart = width

                    width += w
                    temp.widthEnd = width
                    temp.heightEnd = temp.heightStart + h
                }

                temp.mirrorX = it.mirrorX
                temp.mirrorY = it.mirrorY

                worksList.add(temp)
            }

            // Adds the closing outer border at the far end. For example, two 1792 px photos give
            // 28 + 1792 + 14 + 1792 + 28 = 3654.
            if (isVertical) {
                height += outerBorderPx
            } else {
                width += outerBorderPx
            }

            // If either side exceeds 50000, the run stops before the full canvas is allocated, and
            // the tip is posted to the main looper.
            if (height > 50000 || width > 50000) {
                //当图片大小过大时，显示提示
                Handler(Looper.getMainLooper()).post {
                    activity.showTooLargeTip()
                }
                activity.loadingDialog?.dismiss()
                return
            }

            val work = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(work)
            canvas.drawColor(activity.studioData().stitchingTool.frameColor)
            canvas.save()

            // 进行位图绘制
            worksList.forEach {
                it.bitmapInf?.let { input ->
                    val src = Rect(
                            0, 0,
                            input.width,
                            input.height
                    )

                    // Each item saves and restores the canvas, so one item's mirror transform
                    // never carries over into the next.
                    canvas.save()
                    val dst = Rect(
                            it.widthStart, it.heightStart,
                            it.widthEnd, it.heightEnd
                    )

                    // Translating by start+end and then scaling by -1 maps x to start+end-x, which
                    // reflects the rectangle onto itself. In vertical mode start+end is 28 + 1372
                    // = 1400, hence the constant.
                    if (it.mirrorX) {
                        canvas.translate(
                                if (isVertical) {
                                    1400f
                                } else {
                                    (it.widthEnd + it.widthStart).toFloat()
                                }, 0f
                        )
                        canvas.scale(-1f, 1f)
                    }
                    // The same reflection on the y axis. In horizontal mode heightStart +
                    // heightEnd also equals 1400.
                    if (it.mirrorY) {
                        canvas.translate(
                                0f, if (isVertical) {
                            (it.heightEnd + it.heightStart).toFloat()
                        } else {
                            1400f
                        }
                        )
                        canvas.scale(1f, -1f)
                    }

                    canvas.drawBitmap(input, src, dst, null)
                    canvas.restore()
                    input.recycle()
                }
            }

            val photoItem = PhotoItem()
            photoItem.width = width
            photoItem.height = height


            // The PhotoItem carries only the final size when it is passed to saveBitmap with the
            // canvas. On success it replaces the activity's photo list before the result is shown.
            if (saveBitmap(work, photoItem)) {
                activity.photoSource().currentPhotos =
                        ArrayList()
                activity.photoSource().currentPhotos.add(photoItem)
                activity.showResult()

            } else {
                ToastUtil.show(activity.getString(R.string.tips_work_failed))
                activity.loadingDialog?.dismiss()
            }
        } catch (e: Exception) {
            // Any exception from decoding, allocating or saving ends here. The tip is shown
            // through AdvanceUtil.switchMainThread, and the dialog is dismissed.
            e.printStackTrace()
            AdvanceUtil.switchMainThread {
                activity.showWorkFailedTip()
            }
            activity.loadingDialog?.dismiss()
        }
    }

    private fun LongStitchingActivity.showTooLargeTip() {
        ToastUtil.show(this.getString(R.string.stitching_tips_too_large))
    }

    private fun LongStitchingActivity.showWorkFailedTip() {
        ToastUtil.show(this.getString(R.string.tips_work_failed))
    }
}
