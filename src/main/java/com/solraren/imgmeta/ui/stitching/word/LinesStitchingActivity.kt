/*
 * Builds one tall image from several photos. The first photo is kept whole, and each later photo
 * adds a bottom strip, stacked below it at the first photo's width. initView wraps
 * studioData().photoList into StitchingPhotoModel entries in studioData().stitchingTool.dataList.
 * The adapter, the drag helper and the seek bar all edit that same list in place, and the seek bar
 * sets bottomLinePercent for the selected entry or, with no selection, for every entry. doNext
 * reads the list on a worker thread, draws each piece into its own bitmap, copies the pieces into
 * one result bitmap, saves it and replaces photoSource().currentPhotos with it.
 */
package com.solraren.imgmeta.ui.stitching.word

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import com.advance.utils.AdvanceUtil
import com.solraren.component.BayesLog
import com.solraren.component.utils.ToastUtil
import com.solraren.frame.util.BitmapScaleUtils
import com.solraren.imagetool.picker.PhotoItem
import com.solraren.imagetool.util.initPhotoSize
import com.solraren.imagetool.util.saveBitmap
import com.solraren.imgmeta.R
import com.solraren.imgmeta.databinding.ActivityStudioStitchingLinesBinding
import com.solraren.imgmeta.model.StitchingPhotoModel
import com.solraren.imgmeta.ui.base.BaseStudioActivity
import com.solraren.imgmeta.ui.stitching.StitchingItemModel
import com.solraren.imgmeta.ui.app_fun.stitching.StitchingTouchHelper
import com.solraren.imgmeta.ui.stitching.showResult
import com.solraren.imgmeta.ui.tools.ToolsFunType
import com.solraren.imgmeta.ui.stitching.isHorizontal
import com.solraren.imgmeta.ui.stitching.loadBitmap
import com.solraren.imgmeta.ui.stitching.startStitching
import kotlin.concurrent.thread
import seekbar.SeekBarChangeListener

class LinesStitchingActivity : BaseStudioActivity() {
    override fun initData() {
    }

    /**
     * Inflated lazily on first access; onCreate is the first place that touches it.
     */
    private val binding: ActivityStudioStitchingLinesBinding by lazy {
        ActivityStudioStitchingLinesBinding.inflate(LayoutInflater.from(this))
    }

    // set when an item is dragged to the top, so the list is redrawn once dragging ends
    var needRefresh = false

    /**
     * Stitches only when the list is non-empty and the first photo has a positive width. Otherwise
     * it shows the no-image toast and closes the loading dialog. Decoding, drawing and saving run
     * inside a new thread.
     */
    override fun doNext() {
        val adapterList = studioData().stitchingTool.dataList
        val adapterSize = adapterList.size
        val firstItem = adapterList.firstOrNull()
        if (adapterSize != 0 && firstItem != null && firstItem.photoItem.width > 0) {
            thread {
                try {
                    // The output width follows the first photo's rotation. A remainder of 0 or 180
                    // modulo 360 keeps its stored width, and any other remainder, such as 90 or
                    // 270, uses its stored height.
                    val resultBitmapWidth = if (firstItem.rotateDegrees % 360 == 0 || firstItem.rotateDegrees % 360 == 180) {
                        firstItem.photoItem.width
                    } else {
                        firstItem.photoItem.height
                    }
                    var resultBitmapHeight = 0

                    //保存 每个图片需要打到 大bitmap的位置
                    val stitchingInfList = arrayListOf<StitchingItemModel>()
                    // One Rect is reused as the source region for every item and overwritten on
                    // each pass.
                    val bitmapRect = Rect()

                    for (pos in 0 until adapterSize) {
                        val stitchingItem = StitchingItemModel()

                        val photoModel = studioData().stitchingTool.dataList[pos]
                        val photoItem = photoModel.photoItem

                        // Width and height are swapped according to isHorizontal. Below,
                        // photoWidth is used as the source's vertical extent and photoHeight as
                        // its horizontal extent.
                        val photoWidth = if (isHorizontal(photoModel)) photoItem.width
                        else photoItem.height
                        val photoHeight = if (isHorizontal(photoModel)) photoItem.height
                        else photoItem.width

                        // Scales the item to resultBitmapWidth. For example, resultBitmapWidth
                        // 1080, photoWidth 1000 and photoHeight 1080 give 1000 rows.
                        var positionRealHeight =
                            BitmapScaleUtils.roundHalfUp((resultBitmapWidth * photoWidth).toFloat() / photoHeight)
                        //目标大小 以第一张图的高度 为准
                        if (pos == 0) {
                            // The first item takes photoWidth rows without scaling and is drawn
                            // whole.
                            positionRealHeight = photoWidth
                        } else {
                            // Keeps only the bottomLinePercent share. Continuing the example, 1000
                            // rows at 20 percent leave 200 rows.
                            positionRealHeight =
                                    BitmapScaleUtils.roundHalfUp(positionRealHeight * photoModel.bottomLinePercent / 100f)
                        }

                        stitchingItem.widthStart = 0
                        stitchingItem.widthEnd = resultBitmapWidth

                        // Items stack top to bottom in list order, each starting where the
                        // previous one ended, so heightEnd minus heightStart equals
                        // positionRealHeight.
                        stitchingItem.heightStart = resultBitmapHeight

                        resultBitmapHeight += positionRealHeight

                        stitchingItem.heightEnd = resultBitmapHeight

                        // If loadBitmap returns null, the item is still added with its reserved
                        // rows but no bitmapInf, so that band of the new ARGB_8888 result stays
                        // transparent.
                        val photoBitmap = loadBitmap(photoModel)
                        photoBitmap?.let {
                            //原始图片区域 水平不变位移 垂直按比例截取
                            bitmapRect.left = 0
                            // Later items are read only from their bottom part. With photoWidth
                            // 1000 and bottomLinePercent 20, top is 800 and rows 800 to 1000 are
                            // copied into the piece.
                            bitmapRect.top = if (pos == 0) 0
                            else BitmapScaleUtils.roundHalfUp(photoWidth * (100 - photoModel.bottomLinePercent) / 100f)
                            bitmapRect.right = photoHeight
                            bitmapRect.bottom = photoWidth

                            //目标图片大小
                            val photoRect = Rect(0, 0, resultBitmapWidth, positionRealHeight)
                            // Each piece gets its own bitmap sized exactly to its destination, so
                            // the decoded source can be recycled before the next photo is loaded.
                            val newBitmap = Bitmap.createBitmap(
                                resultBitmapWidth,
                                positionRealHeight,
                                Bitmap.Config.ARGB_8888
                            )
                            val canvas = Canvas(newBitmap)
                            canvas.save()
                            canvas.drawBitmap(
                                photoBitmap,
                                bitmapRect,
                                photoRect, null
                            )
                            canvas.restore()

                            stitchingItem.bitmapInf = newBitmap
                            //释放资源
                            photoBitmap.recycle()

                            BayesLog.debug(
                                "bayes_log",
                                "[preView] init : pos = $pos , positionRealHeight = $positionRealHeight , resultBitmapHeight = $resultBitmapHeight " +
                                        ", \n stitchingItem = $stitchingItem" +
                                        "\n oriRect = $bitmapRect" +
                                        "  \n dstRect = $photoRect"
                            )
                        }

                        stitchingInfList.add(stitchingItem)

                    }
                    //确定 大小之后 先生成空位图 然后挨个填充小位图
                    val resultBitmap = Bitmap.createBitmap(
                        resultBitmapWidth,
                        resultBitmapHeight,
                        Bitmap.Config.ARGB_8888
                    )
                    // The result is allocated only after every height is known, so its height is
                    // the sum of all positionRealHeight values.
                    val resultCanvas = Canvas(resultBitmap)
                    resultCanvas.save()
                    // srcRect covers the whole piece, and the piece already matches its
                    // destination size, so no scaling happens here. Each piece is recycled right
                    // after drawing, so stitchingInfList's bitmaps cannot be used after this loop.
                    stitchingInfList.forEach { item ->
                        item.bitmapInf?.let { infBitmap ->
                            val srcRect = Rect(0, 0, infBitmap.width, infBitmap.height)
                            val dstRect =
                                Rect(item.widthStart, item.heightStart, item.widthEnd, item.heightEnd)
                            resultCanvas.save()
                            resultCanvas.drawBitmap(infBitmap, srcRect, dstRect, null)
                            resultCanvas.restore()
                            //及时dispose bitmap 所占用的内存
                            infBitmap.recycle()
                        }
                    }
                    // The PhotoItem carries the result size into saveBitmap. On success it becomes
                    // the only entry in photoSource().currentPhotos before showResult runs.
                    val photoItem = PhotoItem()
                    photoItem.width = resultBitmapWidth
                    photoItem.height = resultBitmapHeight
                    val saveSuccess = saveBitmap(resultBitmap, photoItem)
                    if (saveSuccess) {
                        photoSource().currentPhotos = arrayListOf<PhotoItem>().apply {
                            add(photoItem)
                        }
                        showResult()
                    } else {
                        ToastUtil.show(getString(R.string.tips_work_failed))
                        loadingDialog?.dismiss()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()

                    // This catch runs on the worker thread, so the toast is posted through
                    // AdvanceUtil.switchMainThread.
                    AdvanceUtil.switchMainThread {
                        ToastUtil.show(getString(R.string.tips_work_failed))
                    }

                    loadingDialog?.dismiss()
                }
            }
        } else {
            ToastUtil.show(getString(R.string.stitching_no_image))
            loadingDialog?.dismiss()
        }
    }

    /**
     * Always returns null. startStitching therefore gets null as the function name, and the text
     * "null" after the dash in the combined name.
     */
    private fun currentFunType(): ToolsFunType? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(binding.root)
        super.onCreate(savedInstanceState)
    }

    override fun initView() {
        setPageTitle("台词拼接")
        // Each photo has its size initialised and starts with a bottomLinePercent from the
        // inverted seek bar; progress 70 gives 30. Entries are appended to the shared dataList
        // that doNext reads.
        studioData().photoList.forEach { photoItem ->
            photoItem.initPhotoSize()
            val photoModel = StitchingPhotoModel(photoItem)
            photoModel.bottomLinePercent =
                (100 - binding.sbAsslPos.progress)
            studioData().stitchingTool.dataList.add(photoModel)
        }

        // refreshHolder only marks the page edited. selectListener pushes the selected item's
        // percent back to the seek bar with the same inversion, so a percent of 30 sets progress
        // 70.
        val adapter = LinesStitchingAdapter(
            studioData(),
            binding.rvAsslCtx,
            refreshHolder = {
                setEdited(true)
            },
            selectListener = {
                binding.sbAsslPos.progress = 100 - it
            }
        )
        // Dragging is limited to up and down. moveEvent notifies the move only when both positions
        // lie inside the adapter. needRefresh is overwritten on every move, so it ends true only
        // if the last move targets position 0, the position doNext draws whole.
        val touchHelper = StitchingTouchHelper(
            studioData(),
            ItemTouchHelper.UP or ItemTouchHelper.DOWN,
            moveEvent = { fromPos, targetPos ->
                setEdited(true)
                val adapterSize = adapter.items.size
                if (adapterSize > 0 && adapterSize > fromPos && adapterSize > targetPos) {
                    adapter.notifyItemMoved(fromPos, targetPos)
                }
                needRefresh = targetPos == 0
            },
            clearEvent = {
                if (needRefresh) {
                    // A full rebind after the drop lets every row redraw once a new item holds the
                    // first position.
                    adapter.notifyDataSetChanged()
                }
            })
        touchHelper.attachToRecyclerView(binding.rvAsslCtx)

        binding.rvAsslCtx.apply {
            // Keeps up to 30 off-screen rows cached and up to 30 recycled views of view type 0, so
            // rows are rebound less often while scrolling.
            setItemViewCacheSize(30)
            recycledViewPool.setMaxRecycledViews(0, 30)
        }

        binding.sbAsslPos.setOnSeekBarChangeListener(SeekBarChangeListener { newPos ->
            val finalRatio = 100 - newPos
            adapter.apply {
                try {
                    setEdited(true)
                    // A negative selectedPos means no selection, so the ratio goes to every item.
                    // A selected index outside the adapter's items is skipped with no change.
                    val selPos = studioData().stitchingTool.selectedPos
                    if (selPos >= 0) {
                        val adapterSize = items.size
                        BayesLog.debug("bayes_log", "adapterSize:$adapterSize    selPos:$selPos")
                        if (adapterSize > selPos) {
                            items[selPos].bottomLinePercent = finalRatio
                            notifyItemChanged(selPos)
                        }
                    } else {
                        items.forEach { item -> item.bottomLinePercent = finalRatio }
                        notifyDataSetChanged()
                    }
                } catch (e: Exception) {
                    // Failures while applying the ratio are only logged, and the seek bar keeps
                    // its new position.
                    BayesLog.error("bayes_log", e.message)
                }

            }

        })
        binding.rvAsslCtx.layoutManager = LinearLayoutManager(this)
        binding.rvAsslCtx.adapter = adapter
        binding.btnAsslSelect.setOnClickListener {
            // Passes the shared stitchingTool with the tool names. The trailing lambda rebinds the
            // whole list whenever startStitching invokes it.
            startStitching(
                this@LinesStitchingActivity,
                photoSource().toolType?.name,
                currentFunType()?.name,
                photoSource().toolType?.toolName + "-" + currentFunType()?.toolName,
                studioData().stitchingTool
            ) {
                adapter.notifyDataSetChanged()
            }
        }
    }
}
