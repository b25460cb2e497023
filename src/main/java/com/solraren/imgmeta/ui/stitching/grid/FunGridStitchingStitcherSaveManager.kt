/*
 * Builds and saves the grid collage on the IO dispatcher, with doNext running the steps in a fixed
 * order. It reads the photo count and columns, works out rows and whether the width or the height
 * is held at 1000 px, and then the canvas size, gap, margin and square cell side. Each photo is
 * rendered into a cell bitmap by replaying its on-screen matrix and its rotation and flip history.
 * The cells are drawn onto a frame-colored canvas with optional rounded corners and saved.
 * photoCount, columns, gapSize and marginSize are shared between steps, so each step must run
 * after the one that sets them.
 */
package com.solraren.imgmeta.ui.stitching.grid

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF

import androidx.lifecycle.LifecycleCoroutineScope

import com.solraren.imagetool.picker.PhotoItem
import com.solraren.imagetool.util.rotateBitmap
import com.solraren.imagetool.util.saveBitmap
import com.solraren.imgmeta.R
import com.solraren.imgmeta.model.OperateEnum
import com.solraren.imgmeta.model.StudioMaterial
import com.solraren.imgmeta.model.ToolGatherModel
import com.solraren.imgmeta.ui.stitching.StitchingItemModel
import com.solraren.imgmeta.ui.stitching.calcSampleSize
import com.solraren.frame.util.BitmapScaleUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class GridStitchingStitcherSaveManager(
    private val lifecycleScope: LifecycleCoroutineScope,
    val material: StudioMaterial,
    private val toolGatherModel: ToolGatherModel,
    private val onResult: (success: Boolean, msgRes: Int?) -> Unit
) {

    /**
     * Reassigned by prepareGrid and computeGridSizes on every run, and read later by createItem.
     */
    private var photoCount: Int = 0
    private var columns: Int = 0
    private var gapSize: Int = 0
    private var marginSize: Int = 0
    private val maxLength = 1000

    /**
     * Runs on the IO dispatcher, so onResult is invoked from a background thread; any exception
     * ends with onResult(false, null), without a message resource.
     */
    fun doNext() {
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                // An empty photo list or a non-positive grid size stops here, before
                // computeRowInfo, which divides by columns.
                if (!prepareGrid()) {
                    onResult(false, R.string.stitching_no_image)
                    return@launch
                }
                // Cells are collected in list order, but createItem places each one by its photo
                // index, not by its position in this list.
                val list = mutableListOf<StitchingItemModel>()
                val (rows, tall) = computeRowInfo()
                val (bitmapWidth, bitmapHeight, unitLength) = computeGridSizes(rows, tall)

                collectItems(list, unitLength)

                val bitmap = drawStitchedCanvas(bitmapWidth, bitmapHeight, list)
                // Calls the three-argument member below, which stores the image, updates the
                // material and reports the outcome.
                saveBitmap(bitmap, bitmapWidth, bitmapHeight)
            } catch (e: Exception) {
                onResult(false, null)
            }
        }
    }

    private fun prepareGrid(): Boolean {
        photoCount = toolGatherModel.stitchingTool.dataList.size
        columns = toolGatherModel.stitchingTool.gridSize
        // A zero or negative gridSize counts as having no grid, so the caller gets the same
        // message as for no photos.
        return photoCount > 0 && columns > 0
    }

    private fun computeRowInfo(): Pair<Int, Boolean> {
        // Rows round up: 5 photos in 2 columns gives 2 full rows plus one partial, so 3 rows.
        val rows = photoCount / columns + (if (photoCount % columns != 0) 1 else 0)
        // Counts only full rows. With 4 photos in 2 columns, 2 >= 2 makes the grid tall, so the
        // width is fixed at maxLength and the height grows with the rows.
        val tall = photoCount / columns >= columns
        return Pair(rows, tall)
    }

    // The longer side is fixed at maxLength; gap and margin are percentages of a cell-sized unit
    private fun computeGridSizes(rows: Int, tall: Boolean): Triple<Int, Int, Int> {
        val outCm = toolGatherModel.stitchingTool.gridOutSize
        val inCm = toolGatherModel.stitchingTool.gridInSize
        var unitLengthRaw: Float
        var bitmapWidth = 0
        var bitmapHeight = 0
        if (tall) {
            // The unit is maxLength split into 2n+1 parts. With 3 columns it is 1000 / 7 ≈ 142.86,
            // so an inner size of 10 gives a gap of 14.29 + 0.5, truncated to 14.
            gapSize = (inCm * (maxLength / (2f * columns + 1f)) / 100f + 0.5f).toInt()
            marginSize = (outCm * (maxLength / (2f * columns + 1f)) / 100f + 0.5f).toInt()
            // The cell side is what remains after two margins and n-1 gaps, split evenly. With a
            // margin of 29 and a gap of 14, (1000 - 58 - 28) / 3 ≈ 304.67.
            unitLengthRaw = (maxLength - marginSize * 2 - (columns - 1) * gapSize).toFloat()
            unitLengthRaw /= columns
            // Both the canvas size and createItem use this rounded side, so the margins, cells and
            // gaps add up exactly to the computed height.
            val unitLength = BitmapScaleUtils.roundHalfUp(unitLengthRaw)
            bitmapWidth = maxLength
            // Rounding the cell side means this length can differ slightly from maxLength.
            bitmapHeight = 2 * marginSize + rows * unitLength
            bitmapHeight += (rows - 1) * gapSize
            return Triple(bitmapWidth, bitmapHeight, unitLength)
        } else {
            // Here the height is held at 1000 and the unit is 1000 split into 2·rows+1 parts, so
            // the width is not capped. For example, 3 photos in 3 columns with inner 10 and outer
            // 20 give a gap of 33, a margin of 67, a cell of 866 and a width of 2798.
            gapSize = (inCm * (maxLength / (2f * rows + 1f)) / 100f + 0.5f).toInt()
            marginSize = (outCm * (maxLength / (2f * rows + 1f)) / 100f + 0.5f).toInt()
            unitLengthRaw = (maxLength - marginSize * 2 - (rows - 1) * gapSize).toFloat()
            unitLengthRaw /= rows
            val unitLength = BitmapScaleUtils.roundHalfUp(unitLengthRaw)
            bitmapWidth = 2 * marginSize + columns * unitLength
            bitmapWidth += (columns - 1) * gapSize
            bitmapHeight = maxLength
            return Triple(bitmapWidth, bitmapHeight, unitLength)
        }
    }

    private fun collectItems(
        list: MutableList<StitchingItemModel>,
        unitLength: Int
    ) {
        // photoCount was read in prepareGrid. If dataList shrinks before this loop, indexing
        // throws and doNext reports failure with no message.
        for (i in 0 until photoCount) {
            val bean = toolGatherModel.stitchingTool.dataList[i]
            val photoItem = bean.photoItem

            // The sample size comes from the photo width and the target cell side, so the decode
            // is smaller than the full file.
            val sampleSize = photoItem.width.calcSampleSize(unitLength)
            val bitmapOptions = BitmapFactory.Options()
            bitmapOptions.inSampleSize = sampleSize
            val bm = BitmapFactory.decodeFile(photoItem.path, bitmapOptions)
            // Only the EXIF orientation is applied here; the user's quarter turns come from
            // operateList below.
            var b = rotateBitmap(bm, photoItem.orientation.toFloat(), 0f)
            // The source is recycled only when rotateBitmap returned a different bitmap; otherwise
            // b is the same object and is still needed.
            if (null != bm && bm != b && !bm.isRecycled) {
                bm.recycle()
            }
            // The cell view's matrix holds the on-screen zoom and drag, measured in view pixels.
            val matrix = bean.imageView?.imageMatrix
            // When decoding fails, this photo gets no cell, and its slot keeps the frame color.
            if (null != b) {
                // s is the shorter side, which is the edge of the centered square cut out below.
                val s = b.width.coerceAtMost(b.height)
                // If the view is missing or not yet measured, the cell falls back to the square
                // side of the source.
                val w = bean.imageView?.width?.takeIf { it > 0 } ?: s
                val h = bean.imageView?.height?.takeIf { it > 0 } ?: s
                // The cell bitmap takes the view's size because the matrix is in view coordinates.
                // drawStitchedCanvas later scales it into the square cell.
                val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)

                // Crop the centered square of the source image
                var widthStart = 0
                var heightStart = 0
                var widthEnd = b.width
                var heightEnd = b.height
                // A 1200x1600 source keeps rows 200 to 1400, and a square source keeps everything.
                if (b.height > b.width) {
                    heightStart = BitmapScaleUtils.roundHalfUp((b.height - b.width) / 2f)
                    heightEnd = heightStart + b.width
                } else {
                    widthStart = BitmapScaleUtils.roundHalfUp((b.width - b.height) / 2f)
                    widthEnd = widthStart + b.height
                }
                val src = Rect(widthStart, heightStart, widthEnd, heightEnd)
                // The square source fills the whole cell, so it is stretched when the view is not
                // square.
                val dst = Rect(0, 0, w, h)

                val canvas = Canvas(bitmap)
                canvas.save()

                // Because the matrix is concatenated first, the flips and turns below act on the
                // bitmap before the view's zoom and drag are applied.
                canvas.concat(matrix)

                canvas.save()
                val sx = w / 2f
                val sy = h / 2f
                canvas.translate(sx, sy)
                var flippedHorizontally = false
                var flippedVertically = false
                // Tracks quarter turns as 0, 90, 180 or 270, and a fourth turn wraps back to 0.
                var currentDegrees = 0
                // Operations replay in the order they were recorded, which matters because a flip
                // followed by a turn differs from a turn followed by a flip.
                for (o in bean.operateList) {
                    when (o.`enum`) {
                        OperateEnum.OPERATE_ROTATE -> {
                            // While exactly one flip is active, the mirrored axes reverse the
                            // sense of rotation, so the turn goes -90 to keep the visual direction
                            // clockwise.
                            val degrees = if (flippedVertically == flippedHorizontally) 90f else -90f
                            currentDegrees += 90
                            if (currentDegrees > 270) {
                                currentDegrees = 0
                            }
                            canvas.rotate(degrees)
                        }

                        OperateEnum.OPERATE_HORIZONTAL -> {
                            flippedHorizontally = !flippedHorizontally
                            // After a quarter turn, the canvas axes are swapped, so a horizontal
                            // flip on screen scales the canvas y axis.
                            if (currentDegrees == 90 || currentDegrees == 270) {
                                canvas.scale(1f, -1f)
                            } else {
                                canvas.scale(-1f, 1f)
                            }
                        }

                        OperateEnum.OPERATE_VERTICAL -> {
                            flippedVertically = !flippedVertically
                            // Same axis swap as the horizontal case: after 90 or 270 degrees, a
                            // vertical flip scales x.
                            if (currentDegrees == 90 || currentDegrees == 270) {
                                canvas.scale(-1f, 1f)
                            } else {
                                canvas.scale(1f, -1f)
                            }
                        }

                        else -> {
                        }
                    }
                }

                // Undoes the move to the center, so the rotations and flips above pivot around the
                // middle of the cell.
                canvas.translate(-sx, -sy)

                canvas.drawBitmap(
                    b, src, dst, null
                )
                canvas.restore()
                list.add(
                    createItem(bitmap, i, unitLength, bean.mirrorX, bean.mirrorY)
                )
            }
            // The decoded source is no longer needed once its cell bitmap has been drawn.
            if (null != b) {
                b.recycle()
            }
        }
    }

    private fun drawStitchedCanvas(
        bitmapWidth: Int,
        bitmapHeight: Int,
        list: MutableList<StitchingItemModel>
    ): Bitmap {
        val bitmap = Bitmap.createBitmap(
            bitmapWidth, bitmapHeight,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        // The fill color shows in the margins, the gaps and any slot whose photo failed to decode.
        canvas.drawColor(toolGatherModel.stitchingTool.frameColor)
        canvas.save()
        val radius = toolGatherModel.stitchingTool.gridCornerSize
        for (bean in list) {
            val bmp = bean.bitmapInf
            if (null != bmp) {
                // The whole cell bitmap, in view pixels, is scaled into the unitLength square.
                val src = Rect(0, 0, bmp.width, bmp.height)
                // Each cell saves and restores on its own, so a corner clip never carries over to
                // the next cell.
                canvas.save()
                val dst = Rect(
                    bean.widthStart, bean.heightStart,
                    bean.widthEnd, bean.heightEnd
                )
                // The radius is a percentage of half the shorter cell side. A value of 100 on a
                // square cell makes it a full circle.
                if (radius > 0) {
                    // A 305 px cell with a radius of 20 gives 305 / 2 * 20 / 100 = 30.5 px
                    // corners.
                    val radiusPixel =
                        dst.width().coerceAtMost(dst.height()) / 2f * radius / 100f
                    val rect = RectF(dst)
                    val path = Path()
                    path.addRoundRect(
                        rect, radiusPixel, radiusPixel, Path.Direction.CW
                    )
                    canvas.clipPath(path)
                }
                canvas.drawBitmap(bmp, src, dst, null)
                canvas.restore()
                // Each cell bitmap is recycled right after it is drawn, so the items in the list
                // cannot be drawn again.
                bmp.recycle()
            }
        }
        return bitmap
    }

    private fun saveBitmap(
        result: Bitmap,
        bitmapWidth: Int,
        bitmapHeight: Int
    ) {
        // This PhotoItem records the canvas size, and after a successful save it becomes the
        // material's only photo.
        val photoItem = PhotoItem()
        photoItem.width = bitmapWidth
        photoItem.height = bitmapHeight
        // With two arguments, this call resolves to the imported saveBitmap helper, which reports
        // success as a Boolean.
        val r = saveBitmap(result, photoItem)
        if (r) {
            // On success, the saved image replaces every current photo of the material.
            material.currentPhotos = ArrayList()
            material.currentPhotos.add(photoItem)
            onResult(true, null)
        } else {
            onResult(false, null)
        }
        // The result is recycled whether or not the save succeeded.
        result.recycle()
    }

    // Places the cell at the given index: row = index / columns, column = index % columns
    private fun createItem(
        bitmap: Bitmap?,
        index: Int,
        unitLength: Int,
        mirrorX: Boolean,
        mirrorY: Boolean
    ): StitchingItemModel {

        val item = StitchingItemModel()

        // The item now owns the cell bitmap, and drawStitchedCanvas recycles it after drawing.
        item.bitmapInf = bitmap
        // With 3 columns, index 4 is row 1, column 1.
        val row = index / columns
        val column = index % columns
        // The column 0 branch gives the same value as the general formula with column 0. With a
        // margin of 29, a gap of 14 and a cell of 305, column 2 starts at 29 + 2 * 319 = 667.
        item.widthStart = if (column == 0)
            // Each step moves one cell plus one gap. Column 1 starts at marginSize + gapSize +
            // unitLength.
            marginSize else (marginSize + column * (gapSize + unitLength))
        item.widthEnd = item.widthStart + unitLength
        item.heightStart = if (row == 0)
            marginSize else (marginSize + row * (gapSize + unitLength))
        item.heightEnd = item.heightStart + unitLength
        item.mirrorX = mirrorX
        item.mirrorY = mirrorY

        return item
    }
}
