/*
 * Builds a grid collage from the stitching tool's photos on an IO coroutine and saves it as the
 * material's only current photo. doNext runs initCounts, computeRowInfo, calculateLayout,
 * buildItemModels, composeBitmap and applyResult in that order. calculateLayout writes the gap and
 * margin fields that createItemModel reads later, so the layout must be computed before any item
 * model is built. Each photo is decoded at reduced size, cropped to a centred square and redrawn
 * through its view's image matrix and its recorded rotate and flip steps. The result is then
 * placed in its cell of the collage, and every outcome is reported only through onResult.
 */
package com.solraren.imgmeta.ui.stitching.grid

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Rect
import androidx.lifecycle.LifecycleCoroutineScope
import com.solraren.frame.util.BitmapScaleUtils
import com.solraren.imagetool.picker.PhotoItem
import com.solraren.imagetool.util.rotateBitmap
import com.solraren.imagetool.util.saveBitmap
import com.solraren.imgmeta.R
import com.solraren.imgmeta.model.OperateEnum
import com.solraren.imgmeta.model.StudioMaterial
import com.solraren.imgmeta.model.ToolGatherModel
import com.solraren.imgmeta.ui.stitching.StitchingItemModel
import com.solraren.imgmeta.ui.stitching.calculateSampleSize
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.math.min

/**
 * 功能描述：宫格拼接拼接和保存加入工作区
 */
class GridStitchingStitcherSaveManager(
    private val lifecycleScope: LifecycleCoroutineScope,
    val material: StudioMaterial,
    private val toolGatherModel: ToolGatherModel,
    private val onResult: (success: Boolean, messageRes: Int?) -> Unit,
) {

    /**
     * Shared state for one doNext run: the counts are set by initCounts, and gap and margin (in
     * output pixels) by calculateLayout.
     */
    private var photoCount: Int = 0
    private var gridSize: Int = 0
    private var gap: Int = 0
    private var margin: Int = 0

    fun doNext() {
        // The whole run, including every onResult call, happens on an IO dispatcher thread, not
        // the main thread.
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                if (!initCounts()) {
                    onResult(false, R.string.stitching_no_image)
                    return@launch
                }

                val itemList = mutableListOf<StitchingItemModel>()

                val (rowCount, isColumn) = computeRowInfo()
                val (width, height, itemSize) = calculateLayout(rowCount, isColumn)

                buildItemModels(itemList, itemSize)

                val bitmap = composeBitmap(width, height, itemList)
                applyResult(bitmap, width, height)
            } catch (_: Exception) {
                onResult(false, null)
            }
        }
    }

    private fun buildItemModels(
        itemList: MutableList<StitchingItemModel>,
        itemSize: Int
    ) {
        // Photos are visited in dataList order, and the index also fixes each photo's grid cell in
        // createItemModel.
        for (index in 0 until photoCount) {
            val toolModel = toolGatherModel.stitchingTool.dataList[index]
            val source = toolModel.photoItem

            // The decode sample size comes from the stored source width and the target cell size,
            // so full-resolution files are not decoded whole.
            val sampleSize = calculateSampleSize(source.width, itemSize)
            val opts = BitmapFactory.Options()
            opts.inSampleSize = sampleSize
            var resizeBitmap = BitmapFactory.decodeFile(source.path, opts)
            resizeBitmap = rotateBitmap(resizeBitmap, source.orientation, 0f)
            val matrix = toolModel.imageView?.imageMatrix

            // If no bitmap is available, this photo is skipped, and its cell shows only the frame
            // colour filled in composeBitmap.
            if (resizeBitmap != null) {
                // By default the tile is a square of the shorter side, but a laid-out view's size
                // overrides it, so the view's image matrix applies in the same pixel space it was
                // captured in.
                var width = min(resizeBitmap.width, resizeBitmap.height)
                var height = width
                if (toolModel.imageView != null) {
                    if (toolModel.imageView!!.width > 0) {
                        width = toolModel.imageView!!.width
                    }
                    if (toolModel.imageView!!.height > 0) {
                        height = toolModel.imageView!!.height
                    }
                }
                val resultBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)

                val src = Rect()
                src.left = 0
                src.top = 0
                src.right = resizeBitmap.width
                src.bottom = resizeBitmap.height
                // Centre-crops the decoded bitmap to a square. For example, a 600x800 bitmap gives
                // top = 100 and bottom = 700, a 600x600 region.
                if (resizeBitmap.height > resizeBitmap.width) {
                    src.top = BitmapScaleUtils.roundHalfUp((resizeBitmap.height - resizeBitmap.width) / 2f)
                    src.bottom = resizeBitmap.width + src.top
                } else {
                    src.left = BitmapScaleUtils.roundHalfUp((resizeBitmap.width - resizeBitmap.height) / 2f)
                    src.right = resizeBitmap.height + src.left
                }

                val dst = Rect()
                dst.left = 0
                dst.top = 0
                dst.right = width
                dst.bottom = height
                val canvas = Canvas(resultBitmap)
                canvas.save()
                canvas.concat(matrix)
                canvas.save()
                val centerXImage = width / 2f
                val centerYImage = height / 2f
                canvas.translate(centerXImage, centerYImage)
                var rotateStepCombin = 0
                var verticalMirrorCom = 0
                var horizontalMirrorCom = 0
                for (operateModel in toolModel.operateList) {
                    when (operateModel.enum) {
                        OperateEnum.OPERATE_ROTATE -> {
                            var rotateDegree = 90f
                            // When exactly one mirror toggle is active, the canvas is flipped, so
                            // -90 is needed to produce the same visible turn that 90 gives
                            // unflipped. rotateStepCombin cycles 0, 90, 180, 270, 0.
                            if (horizontalMirrorCom == verticalMirrorCom) {
                                rotateDegree = 90f
                            } else if (horizontalMirrorCom != verticalMirrorCom) {
                                rotateDegree = -90f
                            }
                            rotateStepCombin += 90
                            if (rotateStepCombin > 270) {
                                rotateStepCombin = 0
                            }
                            canvas.rotate(rotateDegree)
                        }

                        OperateEnum.OPERATE_VERTICAL -> {
                            verticalMirrorCom = if (verticalMirrorCom == 0) 1 else 0
                            // After a 90 or 270 step, the canvas axes are swapped relative to the
                            // screen, so a vertical flip must scale x instead of y. The horizontal
                            // case below mirrors this.
                            if (rotateStepCombin == 90 || rotateStepCombin == 270) {
                                canvas.scale(-1f, 1f)
                            } else {
                                canvas.scale(1f, -1f)
                            }
                        }

                        OperateEnum.OPERATE_HORIZONTAL -> {
                            horizontalMirrorCom = if (horizontalMirrorCom == 0) 1 else 0
                            if (rotateStepCombin == 90 || rotateStepCombin == 270) {
                                canvas.scale(1f, -1f)
                            } else {
                                canvas.scale(-1f, 1f)
                            }
                        }

                        else -> {}
                    }
                }
                canvas.translate(-centerXImage, -centerYImage)
                canvas.drawBitmap(resizeBitmap, src, dst, null)
                canvas.restore()
                val itemModel =
                    createItemModel(resultBitmap, index, itemSize, toolModel.mirrorX, toolModel.mirrorY)
                itemList.add(itemModel)
            }
            if (resizeBitmap != null) {
                // The decoded bitmap has been copied into resultBitmap and is no longer needed.
                resizeBitmap.recycle()
            }
        }
    }

    private fun composeBitmap(
        width: Int,
        height: Int,
        itemList: List<StitchingItemModel>
    ): Bitmap {
        // The frame colour fills the margins, the gaps and the cells of skipped photos. Each tile
        // is stretched into its square cell and then recycled, so the bitmaps in itemList cannot
        // be used after this call.
        val stitchingBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(stitchingBitmap)
        canvas.drawColor(toolGatherModel.stitchingTool.frameColor)
        canvas.save()
        for (item in itemList) {
            val bitmapInf = item.bitmapInf
            if (bitmapInf != null) {
                val src = Rect()
                src.left = 0
                src.top = 0
                src.right = bitmapInf.width
                src.bottom = bitmapInf.height
                val dst = Rect()
                dst.left = item.widthStart
                dst.top = item.heightStart
                dst.right = item.widthEnd
                dst.bottom = item.heightEnd
                canvas.save()
                canvas.drawBitmap(bitmapInf, src, dst, null)
                canvas.restore()
                bitmapInf.recycle()
            }
        }
        return stitchingBitmap
    }

    private fun calculateLayout(rowCount: Int, isColumn: Boolean): Triple<Int, Int, Int> {
        // One side of the output is fixed at 1000 px. gridInSize and gridOutSize are percentages
        // of scaleFactor, which is 1000 / (2n + 1).
        val desired = 1000
        val scaleFactor: Float
        val drawableWidth: Int
        val drawableHeight: Int
        val currentItemSize: Int
        val width: Int
        val height: Int

        val gridInSize = toolGatherModel.stitchingTool.gridInSize
        val gridOutSize = toolGatherModel.stitchingTool.gridOutSize

        // Worked example: gridSize 3 and 9 photos take this branch. scaleFactor = 1000/7 ≈ 142.86.
        // gridInSize 10 gives gap 14, and gridOutSize 20 gives margin 29. The cell is (942 - 28) /
        // 3 ≈ 304.7 before rounding, and the height grows with rowCount.
        if (isColumn) {
            scaleFactor = desired.toFloat() / (gridSize * 2 + 1)
            gap = ((gridInSize * scaleFactor / 100f) + 0.5f).toInt()
            margin = ((gridOutSize * scaleFactor / 100f) + 0.5f).toInt()

            drawableWidth = desired - margin * 2
            drawableHeight = drawableWidth
            currentItemSize = BitmapScaleUtils.roundHalfUp(
                (drawableHeight - (gridSize - 1) * gap).toFloat().div(gridSize)
            )

            width = desired
            height = rowCount * currentItemSize + margin * 2 + (rowCount - 1) * gap
        } else {
            // Here the height is fixed, so cells are sized to fit rowCount rows into 1000 px, and
            // the width follows from gridSize columns.
            scaleFactor = desired.toFloat() / (rowCount * 2 + 1)
            gap = ((gridInSize * scaleFactor / 100f) + 0.5f).toInt()
            margin = ((gridOutSize * scaleFactor / 100f) + 0.5f).toInt()

            drawableWidth = desired - margin * 2
            currentItemSize = BitmapScaleUtils.roundHalfUp(
                (drawableWidth - (rowCount - 1) * gap).toFloat().div(rowCount)
            )

            width = gridSize * currentItemSize + margin * 2 + (gridSize - 1) * gap
            height = desired
        }
        return Triple(width, height, currentItemSize)
    }

    private fun computeRowInfo(): Pair<Int, Boolean> {
        // rowCount is the ceiling of photoCount / gridSize. For example, 7 photos in a grid of 3
        // give 3 rows, and 7 / 3 = 2 < 3, so isColumn is false. With 9 photos, 3 >= 3, so isColumn
        // is true.
        val remain = photoCount % gridSize
        val rowCount = (photoCount / gridSize) + (if (remain == 0) 0 else 1)
        val isColumn = photoCount / gridSize >= gridSize
        return Pair(rowCount, isColumn)
    }

    private fun createItemModel(
        bitmap: Bitmap,
        index: Int,
        currentItemSize: Int,
        mirrorX:Boolean,
        mirrorY:Boolean
    ): StitchingItemModel {
        val model = StitchingItemModel()
        model.bitmapInf = bitmap
        // Cells are filled row by row. For example, index 4 with gridSize 3 is row 1, column 1, so
        // widthStart = margin + gap + size.
        val row = index / gridSize
        val column = index % gridSize

        val widthStart: Int = if (column == 0) {
            margin
        } else {
            margin + column * (gap + currentItemSize)
        }
        val widthEnd: Int = widthStart + currentItemSize

        val heightStart: Int = if (row == 0) {
            margin
        } else {
            margin + row * (gap + currentItemSize)
        }
        val heightEnd: Int = heightStart + currentItemSize

        model.widthStart = widthStart
        model.widthEnd = widthEnd
        model.heightStart = heightStart
        model.heightEnd = heightEnd
        model.mirrorX = mirrorX
        model.mirrorY = mirrorY
        return model
    }

    private fun applyResult(bitmap: Bitmap, width: Int, height: Int) {
        val item = PhotoItem()
        item.width = width
        item.height = height
        val ret = saveBitmap(bitmap, item)
        // On success, currentPhotos is replaced by a new list holding only the saved collage. The
        // bitmap is recycled whether the save succeeds or fails.
        if (ret) {
            material.currentPhotos = ArrayList()
            material.currentPhotos.add(item)
            onResult(true, null)
        } else {
            onResult(false, null)
        }
        bitmap.recycle()
    }

    // 初始化计数（照片数、宫格数）
    private fun initCounts(): Boolean {
        // A false result stops the run before the division and modulo by gridSize in
        // computeRowInfo and createItemModel.
        photoCount = toolGatherModel.stitchingTool.dataList.size
        gridSize = toolGatherModel.stitchingTool.gridSize
        return photoCount > 0 && gridSize > 0
    }
}
