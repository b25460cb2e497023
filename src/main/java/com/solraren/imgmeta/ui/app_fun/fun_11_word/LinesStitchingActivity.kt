/*
 * Builds one tall image from several photos, where the first keeps its full height and each later
 * photo adds only a bottom strip of itself, with that strip's share set per item through a seek
 * bar. studioCreate wraps every gathered photo in a StitchingPhotoModel inside the shared
 * stitchingTool.dataList. The adapter, the drag helper and the seek bar all edit that same list
 * and its selectedPos. doNext then reads the list on a background dispatcher, draws each item as a
 * strip matched to the first photo's width, stacks the strips, saves the result and replaces the
 * tool's current photos with it.
 */
package com.solraren.imgmeta.ui.app_fun.fun_11_word

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.solraren.imagetool.picker.PhotoItem
import com.solraren.imagetool.util.ensureSize
import com.solraren.imagetool.util.saveBitmapTo
import com.solraren.imgmeta.R
import com.solraren.imgmeta.model.StitchingPhotoModel
import com.solraren.imgmeta.ui.app_fun.stitching.StitchingItemModel
import com.solraren.imgmeta.ui.app_fun.stitching.StitchingTouchHelper
import com.solraren.imgmeta.ui.app_fun.stitching.isRotated
import com.solraren.imgmeta.ui.app_fun.stitching.loadBitmap
import com.solraren.imgmeta.ui.app_fun.stitching.openStitchingTool
import com.solraren.imgmeta.ui.base.BaseStudioActivity
import com.solraren.component.BayesLog
import com.solraren.component.utils.ToastUtil
import com.solraren.sdk.utils.roundToInt
import databinding.ActivityLinesStitchingBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import listener.SeekBarListener
import kotlin.math.max
import kotlin.math.min

class LinesStitchingActivity : BaseStudioActivity(){
    companion object{
        /**
         * Lower bound for the shorter side of the output; doNext refuses to save below it.
         */
        const val MIN_SIZE = 10
        /**
         * Upper bound for the longer side of the output; anything larger is scaled down uniformly.
         */
        const val MAX_SIZE = 15000
    }

    private val binding by lazy { ActivityLinesStitchingBinding.inflate(LayoutInflater.from(this)) }

    private var needRefresh: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(binding.root)
        super.onCreate(savedInstanceState)
    }

    override fun onPostInit() {
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun studioCreate() {
        setTitleText("台词拼接")
        gatherModel().photoList.forEach { item ->
            ensureSize(item)
            val photoModel = StitchingPhotoModel(item).apply {
                // The seek bar is inverted relative to the kept share, so progress 30 starts every
                // item with a 70 percent bottom strip.
                bottomLinePercent = 100 - binding.seekBar.progress
            }
            gatherModel().stitchingTool.dataList.add(photoModel)
        }
        // The seek callback converts an item's percent back to bar progress (percent 70 moves the
        // bar to 30), keeping both sides on the same inverted scale.
        val adapter = LinesStitchingAdapter(studioModel = gatherModel(), recyclerView = binding.rvAsslCtx,
            changeListener = {
                change(true)
            }, seekListener = { progress->
                binding.seekBar.progress = 100 - progress
            })

        // The drag helper reorders gatherModel()'s list itself; fromListener only mirrors that
        // move in the adapter.
        val touchHelper = StitchingTouchHelper(
            studioModel = gatherModel(),
            3,
            fromListener = { from, to ->
                change(true)
                val size = adapter.getItems().size
                if (size > 0 && size > from && size > to){
                    adapter.notifyItemMoved(from, to)
                }

                needRefresh = to == 0
            }, completeListener = {
                if (needRefresh) adapter.notifyDataSetChanged()
            }
        )
        touchHelper.attachTo(binding.rvAsslCtx)

        // 设置缓存数量
        binding.rvAsslCtx.setItemViewCacheSize(30)
        // Caps pooled holders of view type 0 at 30, together with the 30-view cache above.
        binding.rvAsslCtx.recycledViewPool.setMaxRecycledViews(0, 30)

        binding.seekBar.setOnSeekBarChangeListener(SeekBarListener { progress->
            val percent = 100 - progress
            try {
                change(true)
                val selPos = gatherModel().stitchingTool.selectedPos
                // A non-negative selectedPos applies the percent to that one row only; otherwise
                // every item gets it and the whole list rebinds.
                if (selPos >= 0){
                    val adapterSize = adapter.getItems().size
                    BayesLog.debug("bayes_log","adapterSize:$adapterSize    selPos:$selPos")
                    // Guards against selectedPos pointing past the list, for example after items
                    // were removed.
                    if (adapterSize > selPos)
                    {
                        adapter.getItems()[selPos].bottomLinePercent = percent
                        adapter.notifyItemChanged(selPos)
                    }
                }else{
                    adapter.getItems().forEach {
                        it.bottomLinePercent = percent
                    }
                    adapter.notifyDataSetChanged()
                }
            }catch (e:Exception){
                BayesLog.error("bayes_log",e.message)
            }
        })

        binding.rvAsslCtx.layoutManager = LinearLayoutManager(this)
        binding.rvAsslCtx.adapter = adapter


        binding.stitchButton.setOnClickListener {
            // Opens the shared stitching tool on the same stitchingTool model and rebinds the
            // whole list when it reports back, since it may have changed items.
            openStitchingTool(
                this@LinesStitchingActivity,
                tags = toolModel().toolType?.name,
                subtags = funType()?.name,
                eventName = "${toolModel().toolType?.toolName}-${funType()?.toolName}",
                stitchingModel = gatherModel().stitchingTool,
                refreshDo = {
                    adapter.notifyDataSetChanged()
                })
        }
    }

    override fun doNext() {
        val dataList = gatherModel().stitchingTool.dataList
        val firstItem = dataList.firstOrNull()
        // An empty list, or a first photo without a known width, cannot set the output width, so
        // the work ends with a message and the loading dialog is dismissed.
        if (firstItem == null || firstItem.photoItem.width <= 0) {
            ToastUtil.show(getString(R.string.stitching_no_image))
            loadingDialog()?.dismiss()
            return
        }
        lifecycleScope.launch(Dispatchers.Default) {
            try {
                // A rotation of 90 or 270 degrees swaps the sides, so the first photo's height
                // becomes the output width.
                val firstRotated = firstItem.rotateDegrees % 360
                val imgWidth = if (firstRotated == 0 || firstRotated == 180) {
                    firstItem.photoItem.width.toInt()
                } else {
                    firstItem.photoItem.height.toInt()
                }

                val outBitmap1List = mutableListOf<StitchingItemModel>()
                var stitchingHeight = 0
                for (i in 0 until dataList.size){
                    val item = gatherModel().stitchingTool.dataList[i]
                    val imgH = if (item.isRotated) item.photoItem.width else item.photoItem.height
                    val imgW = if (item.isRotated) item.photoItem.height else item.photoItem.width
                    // Height of the item once scaled to the output width: with imgWidth 1080 and
                    // an unrotated 2160×1440 photo, 1080·1440/2160 = 720.
                    val newImgHeight = ((imgWidth * imgH).toFloat() / imgW).roundToInt()
                    // 第一张保留完整高度，其余按底线百分比裁剪
                    val realImgHeight = if (i == 0) imgH.toInt() else (newImgHeight * item.bottomLinePercent / 100f).roundToInt()

                    val outItem = StitchingItemModel().apply {
                        widthStart = 0
                        widthEnd = imgWidth
                        // Strips are laid out top to bottom: each one starts where the previous
                        // one ended, and stitchingHeight grows into the total height.
                        heightStart = stitchingHeight
                        heightEnd = stitchingHeight + realImgHeight
                    }
                    stitchingHeight += realImgHeight

                    val bitmap = item.loadBitmap()
                    if (bitmap != null) {
                        // Skips the top (100 − percent) share of the source: with percent 40 and
                        // imgH 1000, cropY is 600, so source rows 600 to 1000 are stretched into
                        // the strip.
                        val cropY = if (i > 0) ((100 - item.bottomLinePercent) * imgH.toInt() / 100f).roundToInt() else 0

                        val srcRect = Rect(0, cropY, imgW.toInt(), imgH.toInt())
                        val dstRect = Rect(0, 0, imgWidth, realImgHeight)

                        val outBitmap =  Bitmap.createBitmap(imgWidth, realImgHeight, Bitmap.Config.ARGB_8888)
                        val canvas = Canvas(outBitmap)
                        canvas.save()
                        canvas.drawBitmap(bitmap, srcRect, dstRect, null)
                        canvas.restore()

                        outItem.bitmapInf = outBitmap
                        // The decoded source is freed once its strip has been copied, so only the
                        // strips stay in memory until the final draw.
                        bitmap.recycle()
                    }
                    outBitmap1List.add(outItem)
                }

                var finalWidth = imgWidth
                var finalHeight = stitchingHeight
                var scaleFactor = 1f
                val maxWH = max(finalWidth, finalHeight)
                // Scales both sides by the same factor: 1080×30000 gives factor 0.5 and an output
                // of 540×15000. max(1, …) keeps each side at least 1.
                if (maxWH > MAX_SIZE) {
                    scaleFactor = MAX_SIZE / maxWH.toFloat()
                    finalWidth = max(1, (finalWidth * scaleFactor).roundToInt())
                    finalHeight = max(1, (finalHeight * scaleFactor).roundToInt())
                }

                if (min(finalWidth, finalHeight) < MIN_SIZE) {
                    // 图片尺寸太小，进行提示

                    withContext(Dispatchers.Main) {
                        ToastUtil.show(getString(R.string.stitching_tips_too_large))
                        loadingDialog()?.dismiss()
                    }
                    return@launch
                }

                val outBitmap = Bitmap.createBitmap(finalWidth, finalHeight, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(outBitmap)
                // The canvas is scaled only when the output was reduced, so strips can still be
                // drawn at their unscaled layout rectangles.
                if (scaleFactor < 1f) canvas.scale(
                    finalWidth.toFloat() / imgWidth,
                    finalHeight.toFloat() / stitchingHeight
                )
                canvas.save()
                outBitmap1List.forEach { item ->
                    item.bitmapInf?.let {itemBitmap->
                        val srcRect = Rect(0, 0, itemBitmap.width, itemBitmap.height)
                        canvas.save()
                        // An item whose bitmap failed to load still takes up its height, and that
                        // band is left unpainted.
                        canvas.drawBitmap(itemBitmap, srcRect, Rect(item.widthStart, item.heightStart, item.widthEnd, item.heightEnd), null)
                        canvas.restore()

                        // Each strip is freed right after it is drawn onto the output.
                        itemBitmap.recycle()
                    }
                }

                // The new PhotoItem carries only the output size; saveBitmapTo writes the pixels
                // for it and reports success.
                val newItem = PhotoItem().apply {
                    width = finalWidth.toLong()
                    height = finalHeight.toLong()
                }

                val saveResult = saveBitmapTo(outBitmap, newItem)
                if (saveResult) {
                    // On success, the current photos are replaced by a fresh list holding only the
                    // stitched image before the flow moves on.
                    toolModel().currentPhotos = arrayListOf()
                    toolModel().currentPhotos.add(newItem)
                    onWorkFinished()
                } else {
                    withContext(Dispatchers.Main) {
                        ToastUtil.show(getString(R.string.tips_work_failed))
                        loadingDialog()?.dismiss()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // Any exception during decoding, drawing or saving ends in the same failure toast,
                // shown on the main thread along with dismissing the dialog.
                withContext(Dispatchers.Main) {
                    ToastUtil.show(getString(R.string.tips_work_failed))
                    loadingDialog()?.dismiss()
                }
            }
        }
    }
}
