/*
 * Drives the image watermark editor. The two tabs switch waterMarkTool between a single watermark
 * and a tiled one, and each switch rebuilds the settings rows from the values stored in the tool.
 * Row callbacks write size, angle, opacity and density back into the tool and push all four to
 * imgWaterView, and a picked photo becomes the watermark image. doNext draws imgWaterView onto
 * every photo through addWaterMark.
 */
package com.solraren.imgmeta.ui.water

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.solraren.imagetool.picker.PhotoItem
import com.solraren.imagetool.util.initPhotoSize
import com.solraren.imgmeta.R
import com.solraren.imgmeta.databinding.ActivityStudioWatermark2Binding
import com.solraren.imgmeta.ui.base.BaseStudioActivity
import com.solraren.imgmeta.ui.cut.FunSeekBarType
import com.solraren.imgmeta.ui.txt.WaterMarksFunAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 图片水印：从相册选一张水印图；“水印图片”页为单个（可拖动），“间距”页为铺满；大小、角度、透明度可调，
 * 保存时把水印画到每张图上
 */
class ImageWaterMarkStudioActivity : BaseStudioActivity(), FunItemListener {

    private val binding by lazy { ActivityStudioWatermark2Binding.inflate(layoutInflater) }
    /**
     * This is a getter, not a stored field: every access reads studioData().waterMarkTool again.
     */
    private val tool get() = studioData().waterMarkTool

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(binding.root)
        super.onCreate(savedInstanceState)
    }

    override fun initView() {
        setPageTitle(getString(R.string.title_image_water))
        // Marks the shared tool as image mode before any tab is chosen.
        tool.isImageMode = true
        binding.picTitleBisectView.picLeft?.setOnClickListener { selectFill(false) }
        binding.picTitleBisectView.picRight?.setOnClickListener { selectFill(true) }
    }

    override fun initData() {
        // The single-watermark tab is the starting state, and a picture change redraws the current
        // page's ivIbmCtx item.
        selectFill(false)
        setOnPicChangeListener { multiAdapter().notifyItemChanged(currentIndex(), R.id.ivIbmCtx) }
    }

    private fun selectFill(fill: Boolean) {
        tool.isFill = fill
        // When imgWaterView is null, only tool.isFill changes.
        tool.imgWaterView?.setFillMode(fill)
        binding.picTitleBisectView.selectTwoLeft(!fill)
        val size = FunItemModel(getString(R.string.water_img_size), styleType = WaterMarksFunAdapter.TYPE_SEEKBAR,
            process = tool.waterSize, seekBarStyleType = FunSeekBarType.STYLE_TYPE_SEEKBAR_SIZE)
        val trans = FunItemModel(getString(R.string.txt_title_trans), styleType = WaterMarksFunAdapter.TYPE_SEEKBAR,
            process = tool.waterTrans, seekBarStyleType = FunSeekBarType.STYLE_TYPE_SEEKBAR_TRANSPARENT)
        val rotate = FunItemModel(getString(R.string.water_rotate), styleType = WaterMarksFunAdapter.TYPE_SEEKBAR,
            process = tool.waterRotate, seekBarStyleType = FunSeekBarType.STYLE_TYPE_SEEKBAR_ROTATE)
        // The tiled tab lists density first, then angle, size and opacity. A stored density of 0
        // or less is shown as 5: waterDensity 0 shows 5, while the tool keeps 0 until a slider
        // moves or onDensityRequested runs.
        val rows = if (fill) {
            mutableListOf(
                FunItemModel(getString(R.string.water_padding), styleType = WaterMarksFunAdapter.TYPE_SEEKBAR,
                    process = if (tool.waterDensity > 0) tool.waterDensity else 5,
                    seekBarStyleType = FunSeekBarType.STYLE_TYPE_SEEKBAR_DENSITY),
                rotate, size, trans
            )
        } else {
            // The single tab puts the picture row first instead of density.
            mutableListOf(
                FunItemModel(getString(R.string.water_img_title), styleType = WaterMarksFunAdapter.TYPE_PICTURE),
                size, trans, rotate
            )
        }
        // A new adapter replaces the old one on every tab switch, so row values come only from the
        // tool.
        binding.funFrame.rvFun.adapter = WaterMarksFunAdapter(rows, this, binding.funFrame.rvFun)
    }

    override fun onColorPicked(color: Int) {
    }

    override fun onTextChanged(text: String) {
    }

    override fun onProgressChanged(progress: Int, type: FunSeekBarType) {
        // The else branch catches every other type, so transparency and any unexpected type both
        // land in waterTrans.
        when (type) {
            FunSeekBarType.STYLE_TYPE_SEEKBAR_DENSITY -> tool.waterDensity = progress
            FunSeekBarType.STYLE_TYPE_SEEKBAR_ROTATE -> tool.waterRotate = progress
            FunSeekBarType.STYLE_TYPE_SEEKBAR_SIZE -> tool.waterSize = progress
            else -> tool.waterTrans = progress
        }
        // All four values are pushed on every change, so after any slider move the view matches
        // all four tool values.
        tool.imgWaterView?.apply {
            setContentDensity(tool.waterDensity)
            setMRotateAngle(tool.waterRotate)
            setImgSize(tool.waterSize)
            setTransparentOnly(tool.waterTrans)
        }
        setEdited(true)
    }

    override fun onDensityRequested() {
        // This only fills an unset density: 0 becomes 5, while 3 stays 3.
        if (tool.waterDensity <= 0) tool.waterDensity = 5
    }

    override fun onPhotoPicked(photo: PhotoItem) {
        // The size is initialised before the photo is stored. The current page is then redrawn
        // with the same payload as in initData.
        photo.initPhotoSize()
        tool.imgWaterPhoto = photo
        multiAdapter().notifyItemChanged(currentIndex(), R.id.ivIbmCtx)
        setEdited(true)
    }

    override fun doNext() {
        // Photos are drawn one after another on the main thread with the same imgWaterView, and
        // done is a no-op.
        lifecycleScope.launch(Dispatchers.Main) {
            for (i in studioData().photoList.indices) {
                addWaterMark(true, i) { }
            }
        }
    }
}
