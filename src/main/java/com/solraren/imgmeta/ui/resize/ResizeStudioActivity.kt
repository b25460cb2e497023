/*
 * Keeps one ResizeModel per photo, seeded with the photo's own width and height at progress 100.
 * The current photo's model is shown in either the percent panel (seek bar) or the pixel panel
 * (width and height fields). The seek bar listener is rebuilt for the current index on every photo
 * switch. Pixel edits write straight into the current model and, when locked, derive the other
 * side from the original aspect ratio. isFilling stops text set by code from being read back as
 * input, and doNext scales each photo to its model's size off the main thread.
 */
package com.solraren.imgmeta.ui.resize

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.solraren.frame.util.SimpleTextWatcher
import com.solraren.imagetool.util.applyOrientation
import com.solraren.imagetool.util.saveBitmap
import com.solraren.imgmeta.databinding.ActivityStudioResizeBinding
import com.solraren.imgmeta.model.StudioMaterial
import com.solraren.imgmeta.ui.base.BaseStudioActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.jetbrains.anko.startActivity

/**
 * 修改尺寸：按比例（滚动条）或按像素（宽高输入，可锁定宽高比）
 */
class ResizeStudioActivity : BaseStudioActivity() {

    companion object {
        /**
         * MIN_PERCENT and MAX_PERCENT are the range passed to ResizeSeekBarListener;
         * START_PROGRESS is every photo's initial progress.
         */
        const val MIN_PERCENT = 1
        const val MAX_PERCENT = 200
        const val START_PROGRESS = 100

        fun start(context: Context, material: StudioMaterial) {
            // The material is passed as the "material" extra.
            context.startActivity<ResizeStudioActivity>("material" to material)
        }
    }

    private val binding by lazy { ActivityStudioResizeBinding.inflate(layoutInflater) }

    // 每张图片一项，与图片顺序一致
    private val resizeList = ArrayList<ResizeModel>()
    private lateinit var seekBarListener: ResizeSeekBarListener

    // 代码回填输入框时不当作用户输入
    private var isFilling = false

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(binding.root)
        super.onCreate(savedInstanceState)
    }

    override fun initView() {
        photoSource().currentPhotos.forEach {
            resizeList.add(ResizeModel(START_PROGRESS, it.width, it.height, it.width, it.height))
        }
        binding.picTitleBisectView.picLeft?.setOnClickListener { showMode(true) }
        binding.picTitleBisectView.picRight?.setOnClickListener { showMode(false) }
        binding.etAsrW.addTextChangedListener(SimpleTextWatcher { onPixelInput(it, true) })
        binding.etAsrH.addTextChangedListener(SimpleTextWatcher { onPixelInput(it, false) })
        setOnPicChangeListener { showCurrent() }
        showMode(true)
    }

    override fun initData() {
        showCurrent()
    }

    private fun showMode(isPercent: Boolean) {
        binding.picTitleBisectView.selectTwoLeft(isPercent)
        binding.groupRatio.visibility = if (isPercent) View.VISIBLE else View.GONE
        binding.groupPixels.visibility = if (isPercent) View.GONE else View.VISIBLE
    }

    /**
     * 显示当前图片的设置；滚动条监听按当前下标重建
     */
    private fun showCurrent() {
        val model = resizeList.getOrNull(currentIndex()) ?: return
        // A new listener bound to the current index, so moving the seek bar changes only this
        // photo's model; its callback copies the new size into both pixel fields.
        seekBarListener = ResizeSeekBarListener(resizeList, currentIndex(), MIN_PERCENT, MAX_PERCENT) { percent, size ->
            binding.tvAsrPos.text = percent
            binding.tvAsrResult.text = size
            fillPixels(model, true, true)
            setEdited(true)
        }
        binding.sbAsrPercent.setOnSeekBarChangeListener(seekBarListener)
        binding.sbAsrPercent.progress = model.progressPercent
        // Integer math maps progress to a percent: 100 gives 1 + 199 * 100 / 200 = 100, 0 gives 1,
        // and 200 gives 200.
        binding.tvAsrPos.text = seekBarListener.formatPercent(
            MIN_PERCENT + (MAX_PERCENT - MIN_PERCENT) * model.progressPercent / 200
        )
        binding.tvAsrResult.text = seekBarListener.formatSize(model.resizeW, model.resizeH)
        fillPixels(model, true, true)
    }

    private fun fillPixels(model: ResizeModel, fillW: Boolean, fillH: Boolean) {
        // setText fires the text watchers synchronously, so they see the flag and return early in
        // onPixelInput.
        isFilling = true
        if (fillW) binding.etAsrW.setText(model.resizeW.toString())
        if (fillH) binding.etAsrH.setText(model.resizeH.toString())
        isFilling = false
    }

    /**
     * 按像素修改当前图片；锁定宽高比时按原图比例算出另一边
     */
    private fun onPixelInput(text: String, isWidth: Boolean) {
        if (isFilling) return
        // Empty, non-numeric or non-positive input is ignored and leaves the model unchanged.
        val value = text.toIntOrNull() ?: return
        val model = resizeList.getOrNull(currentIndex()) ?: return
        if (value <= 0) return
        model.isCustom = true
        if (isWidth) model.resizeW = value else model.resizeH = value
        if (binding.swAsrLock.isChecked) {
            if (isWidth) {
                // Integer math truncates. With an original of 4000×3000 and a width of 801, the
                // height becomes 801 * 3000 / 4000 = 600.
                model.resizeH = value * model.originH / model.originW
            } else {
                model.resizeW = value * model.originW / model.originH
            }
            // Only the derived field is refilled, so the field being typed in is not reset.
            fillPixels(model, !isWidth, isWidth)
        }
        binding.tvAsrResult.text = seekBarListener.formatSize(model.resizeW, model.resizeH)
        setEdited(true)
    }

    override fun doNext() {
        lifecycleScope.launch(Dispatchers.Default) {
            for ((i, photo) in studioData().photoList.withIndex()) {
                // resizeList was built from currentPhotos, so photoList must have the same order
                // and length for index i to match.
                val model = resizeList[i]
                // Any exception from decoding, scaling or saving becomes a failed save for that
                // photo, and the loop goes on to the next one.
                val saved = runCatching {
                    val bitmap = BitmapFactory.decodeFile(photo.path).applyOrientation(photo.orientation)
                        ?: return@runCatching false
                    saveBitmap(Bitmap.createScaledBitmap(bitmap, model.resizeW, model.resizeH, true), photo)
                }.getOrDefault(false)
                onSaveResult(saved) {}
            }
        }
    }
}
