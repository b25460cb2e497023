/*
 * Drives the text watermark editor. The two tabs toggle waterMarkTool.isFill and rebuild the
 * settings rows. Row callbacks update txtWaterView directly and copy density, angle and opacity
 * into the tool, while text size and color live only on the view. Because txtWaterView appears
 * only once a picture is shown, onContentLoaded copies the stored tool values into it. doNext
 * renders the view's text on every photo.
 */
package com.solraren.imgmeta.ui.water

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.solraren.imagetool.picker.PhotoItem
import com.solraren.imgmeta.R
import com.solraren.imgmeta.databinding.ActivityStudioWatermarkBinding
import com.solraren.imgmeta.ui.base.BaseStudioActivity
import com.solraren.imgmeta.ui.cut.FunSeekBarType
import com.solraren.imgmeta.ui.txt.WaterMarksFunAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 文字水印：“文字”页为单个水印（文字、颜色、大小、透明度、角度），“间距”页为铺满（密度、角度、大小、透明度）；
 * 保存时把水印画到每张图上
 */
class WaterMarkStudioActivity : BaseStudioActivity(), FunItemListener {

    private val binding by lazy { StudioBindingInflater(this).invoke() as ActivityStudioWatermarkBinding }
    /**
     * This getter reads studioData() again on each access.
     */
    private val tool get() = studioData().waterMarkTool
    // “文字”页的文字行，显示水印上的文字（水印视图以默认文字创建）
    private val textRow by lazy {
        // The row is created once, so text typed on the single tab survives tab switches and row
        // rebuilds.
        FunItemModel(getString(R.string.water_txt_t), styleType = WaterMarksFunAdapter.TYPE_TEXT, text = getString(R.string.water_txt_default))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(binding.root)
        super.onCreate(savedInstanceState)
    }

    override fun initView() {
        setPageTitle(getString(R.string.title_txt_water))
        // Marks the shared tool as text mode.
        tool.isImageMode = false
        binding.picTitleBisectView.picLeft?.setOnClickListener { selectFill(false) }
        binding.picTitleBisectView.picRight?.setOnClickListener { selectFill(true) }
    }

    override fun initData() {
        selectFill(false)
        // The page starts on the single tab, and a picture change redraws the current page's
        // ivIbmCtx item.
        setOnPicChangeListener { multiAdapter().notifyItemChanged(currentIndex(), R.id.ivIbmCtx) }
    }

    /** 文字水印视图在第一次显示图片时才创建：把已选的设置交给它 */
    override fun onContentLoaded() {
        tool.txtWaterView?.apply {
            mFill = tool.isFill
            mRotateAngle = tool.waterRotate
            mTransparent = tool.waterTrans
            // Density is copied only when it is set, so a tool value of 0 leaves the view's own
            // density.
            if (tool.waterDensity > 0) mDensity = tool.waterDensity
            refresh()
        }
    }

    private fun selectFill(fill: Boolean) {
        tool.isFill = fill
        binding.picTitleBisectView.selectTwoLeft(!fill)
        val view = tool.txtWaterView
        // With no view yet, only tool.isFill changes, and onContentLoaded applies it later.
        view?.mFill = fill
        view?.refresh()
        // The text size comes from the view, or 20 before the view exists; the tool stores no text
        // size.
        val size = FunItemModel(getString(R.string.water_txt_size), styleType = WaterMarksFunAdapter.TYPE_SEEKBAR,
            process = view?.mTextSize ?: 20, seekBarStyleType = FunSeekBarType.STYLE_TYPE_FONT_SEEKBAR_SIZE)
        val trans = FunItemModel(getString(R.string.txt_title_trans), styleType = WaterMarksFunAdapter.TYPE_SEEKBAR,
            process = tool.waterTrans, seekBarStyleType = FunSeekBarType.STYLE_TYPE_SEEKBAR_TRANSPARENT)
        val rotate = FunItemModel(getString(R.string.water_rotate), styleType = WaterMarksFunAdapter.TYPE_SEEKBAR,
            process = tool.waterRotate, seekBarStyleType = FunSeekBarType.STYLE_TYPE_SEEKBAR_ROTATE)
        // The tiled tab shows the view's density, or 5 when there is no view.
        val rows = if (fill) {
            mutableListOf(
                FunItemModel(getString(R.string.water_padding), styleType = WaterMarksFunAdapter.TYPE_SEEKBAR,
                    process = view?.mDensity ?: 5, seekBarStyleType = FunSeekBarType.STYLE_TYPE_SEEKBAR_DENSITY),
                rotate, size, trans
            )
        } else {
            // The single tab reuses textRow and adds a color row.
            mutableListOf(
                textRow,
                FunItemModel(getString(R.string.water_txt_color), styleType = WaterMarksFunAdapter.TYPE_COLOR),
                size, trans, rotate
            )
        }
        binding.ffvFun.rvFun.adapter = WaterMarksFunAdapter(rows, this, binding.ffvFun.rvFun)
        // Every call marks the page edited, including the first one from initData.
        setEdited(true)
    }

    override fun onColorPicked(color: Int) {
        // The color is kept only on the view and is not stored in the tool.
        tool.txtWaterView?.apply { mTextColor = color; refresh() }
    }

    override fun onTextChanged(text: String) {
        // textRow is updated too, so a rebuilt row list shows the current text.
        textRow.text = text
        tool.txtWaterView?.setText(text)
        setEdited(true)
    }

    override fun onProgressChanged(progress: Int, type: FunSeekBarType) {
        // Before txtWaterView exists, slider changes are dropped and are not stored in the tool
        // either.
        val view = tool.txtWaterView ?: return
        // Any type other than density, angle or transparency sets the text size.
        when (type) {
            FunSeekBarType.STYLE_TYPE_SEEKBAR_DENSITY -> { tool.waterDensity = progress; view.mDensity = progress }
            FunSeekBarType.STYLE_TYPE_SEEKBAR_ROTATE -> { tool.waterRotate = progress; view.mRotateAngle = progress }
            FunSeekBarType.STYLE_TYPE_SEEKBAR_TRANSPARENT -> { tool.waterTrans = progress; view.mTransparent = progress }
            else -> view.mTextSize = progress
        }
        view.refresh()
        setEdited(true)
    }

    override fun onDensityRequested() {
        // This only sets tool.isFill; the density value is not touched here.
        tool.isFill = true
    }

    override fun onPhotoPicked(photo: PhotoItem) {
    }

    override fun doNext() {
        // Without a view, the default string is used as the text.
        val text = tool.txtWaterView?.mText ?: getString(R.string.water_txt_default)
        lifecycleScope.launch(Dispatchers.Main) {
            for (i in studioData().photoList.indices) {
                // Only a null from showTextWaterMark is reported here as a failed save.
                if (showTextWaterMark(text, i) == null) onSaveResult(false) { }
            }
        }
    }
}
