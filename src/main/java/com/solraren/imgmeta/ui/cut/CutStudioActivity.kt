/*
 * Creates one CutSingleMaskInf per photo, preset with whichever ratio, size and shape entries are
 * marked selected. The user switches between ratio, size and shape tabs, and each switch swaps the
 * adapter on rvScale. Every edit passes through editTools, so a change made while the first photo
 * is shown is applied to all photos, and any other change touches only the current one. doNext
 * decodes each photo off the main thread, cuts it with its own tool in cutPhoto and passes the
 * result to onSaveResult.
 */
package com.solraren.imgmeta.ui.cut

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.graphics.RectF
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.solraren.component.activity.binding.viewBindingLazy
import com.solraren.component.utils.ToastUtil
import com.solraren.imagetool.picker.PhotoItem
import com.solraren.imagetool.util.applyOrientation
import com.solraren.imagetool.util.saveBitmap
import com.solraren.imgmeta.R
import com.solraren.imgmeta.databinding.ActivityStudioCutBinding
import com.solraren.imgmeta.model.CutSingleMaskInf
import com.solraren.imgmeta.ui.base.BaseStudioActivity
import com.solraren.imgmeta.ui.tools.ToolSubFunType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 图片裁剪：比例 / 尺寸 / 形状，每张图一份 CutSingleMaskInf；在第一张图上的修改同步到全部图片
 */
class CutStudioActivity : BaseStudioActivity() {

    private val binding: ActivityStudioCutBinding by viewBindingLazy(this, ActivityStudioCutBinding::inflate)
    /**
     * Filled once in initView. The adapters are rebuilt on each tab switch but reuse these lists,
     * so their isSelected marks survive switching.
     */
    private val ratioList = ArrayList<CutModeModel>()
    private val sizeList = ArrayList<CutModeModel>()
    private val shapeList = ArrayList<CutShapeModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(binding.root)
        super.onCreate(savedInstanceState)
    }

    override fun initView() {
        CutModeProvider.fillRatioModes(true, ratioList)
        CutModeProvider.fillSizeModes(this, sizeList)
        CutModeProvider.fillShapeModes(shapeList)
        // Tools are added in the order of currentPhotos, so tool i belongs to photo i; selectRatio
        // depends on this when it finds a photo by its tool's index.
        repeat(photoSource().currentPhotos.size) {
            studioData().cutTools.add(CutSingleMaskInf().apply {
                currentCutModeModel = ratioList.firstOrNull { it.isSelected }
                currentCutSizeModel = sizeList.firstOrNull { it.isSelected }
                currentShapeModel = shapeList.firstOrNull { it.isSelected }
            })
        }
        binding.rvScale.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.picTitleBisectView.picLeft?.setOnClickListener { selectMode(ToolSubFunType.CUT_TYPE_NORMAL_RATIO) }
        binding.picTitleBisectView.picMid?.setOnClickListener { selectMode(ToolSubFunType.CUT_TYPE_NORMAL_SIZE) }
        binding.picTitleBisectView.picRight?.setOnClickListener { selectMode(ToolSubFunType.CUT_TYPE_NORMAL_SHAPE) }
        binding.layoutSetWH.tvSetWH.setOnClickListener { setCustomSize() }
        // When the shown photo changes, the tab and list follow that photo's own selectMode, not
        // the tab clicked last.
        setOnPicChangeListener { showMode(currentTool().selectMode) }
        showMode(ToolSubFunType.CUT_TYPE_NORMAL_RATIO)
    }

    override fun initData() {}

    private fun currentTool(): CutSingleMaskInf = findCutTool(studioData(), currentIndex())

    /** 第一张图上的修改作用于全部图片，其余只改当前图片 */
    private fun editTools(change: (CutSingleMaskInf) -> Unit) {
        // Index 0 selects every tool, so an edit on the first photo overwrites earlier per-photo
        // edits on the others.
        val tools = if (currentIndex() == 0) studioData().cutTools else listOf(currentTool())
        tools.forEach(change)
        // Only the current photo's preview row is refreshed, even when every tool changed.
        multiAdapter().notifyItemChanged(currentIndex())
        setEdited(true)
    }

    private fun selectMode(mode: ToolSubFunType) {
        // isShapeCut stays true only on the shape tab, so switching to ratio or size clears it.
        editTools {
            it.selectMode = mode
            it.isShapeCut = mode == ToolSubFunType.CUT_TYPE_NORMAL_SHAPE
        }
        showMode(mode)
    }

    private fun showMode(mode: ToolSubFunType) {
        // The tab position is the enum ordinal minus CUT_TYPE_NORMAL_RATIO's ordinal, so ratio,
        // size and shape must stay consecutive in that order to map to left, middle and right.
        binding.picTitleBisectView.selectPosition(mode.ordinal - ToolSubFunType.CUT_TYPE_NORMAL_RATIO.ordinal)
        binding.layoutSetWH.root.visibility = if (mode == ToolSubFunType.CUT_TYPE_NORMAL_SIZE) View.VISIBLE else View.GONE
        binding.rvScale.adapter = when (mode) {
            ToolSubFunType.CUT_TYPE_NORMAL_SIZE -> CutModeSelectAdapter(sizeList) { model, _ -> selectSize(model) }
            ToolSubFunType.CUT_TYPE_NORMAL_SHAPE -> CutShapeAdapter(shapeList) { model ->
                editTools { it.currentShapeModel = model }
            }
            else -> CutModeSelectAdapter(ratioList) { model, _ -> selectRatio(model) }
        }
    }

    /** 按比例放置居中的最大裁剪框，自由比例用整张图 */
    private fun selectRatio(model: CutModeModel) {
        // Each tool gets a fresh full-image rect, which fitCutRectToRatio adjusts in place from
        // the photo's aspect and the model ratio. For a 4000×3000 photo the aspect passed is
        // 1.333. A free ratio or a photo with zero height keeps the whole image.
        editTools { tool ->
            tool.currentCutModeModel = model
            tool.nowPercentInf = RectF(0f, 0f, 1f, 1f).also { rect ->
                val photo = studioData().photoList[studioData().cutTools.indexOf(tool)]
                if (!model.isFree && photo.height > 0) {
                    fitCutRectToRatio(photo.width / photo.height.toFloat(), model.ratio, rect)
                }
            }
        }
    }

    private fun selectSize(model: CutModeModel) {
        editTools {
            it.currentCutSizeModel = model
            // Cleared on every size pick; cutPhoto sets it again only if initDefaultCutPercentByPX
            // calls back.
            it.needResizePx = false
        }
    }

    /** 指定宽高：宽高都要大于 0 */
    private fun setCustomSize() {
        // Empty or non-numeric input becomes 0 and is rejected below.
        val w = binding.layoutSetWH.etW.text?.toString()?.toIntOrNull() ?: 0
        val h = binding.layoutSetWH.etH.text?.toString()?.toIntOrNull() ?: 0
        if (w <= 0 || h <= 0) {
            ToastUtil.show(getString(R.string.set_size_error))
            return
        }
        // The custom entry is never added to sizeList. It lives only in the tools, so every list
        // entry is shown unselected.
        sizeList.forEach { it.isSelected = false }
        binding.rvScale.adapter?.notifyDataSetChanged()
        selectSize(CutModeModel(getString(R.string.specified_size), 0f, true, w, h))
    }

    override fun doNext() {
        // Photos are cut one after another off the main thread, each paired with its tool by
        // index.
        lifecycleScope.launch(Dispatchers.Default) {
            for ((i, photo) in studioData().photoList.withIndex()) {
                onSaveResult(cutPhoto(photo, findCutTool(studioData(), i))) {}
            }
        }
    }

    /**
     * 原图按裁剪框比例裁出；尺寸模式按像素居中取框，原图不够大时拉伸到指定像素；形状模式再加形状蒙版
     */
    private fun cutPhoto(photo: PhotoItem, tool: CutSingleMaskInf): Boolean {
        // A failed decode or orientation step returns false, which counts that photo as not saved.
        val bitmap = BitmapFactory.decodeFile(photo.path).applyOrientation(photo.orientation) ?: return false
        val size = tool.currentCutSizeModel
        val isSize = tool.selectMode == ToolSubFunType.CUT_TYPE_NORMAL_SIZE && size != null
        if (isSize) {
            // In size mode the rect is recomputed from the pixel size at save time, replacing any
            // rect left over from ratio mode.
            tool.nowPercentInf = RectF(0f, 0f, 1f, 1f).also {
                initDefaultCutPercentByPX(bitmap, size!!, it) { tool.needResizePx = true }
            }
        }
        val p = tool.nowPercentInf ?: RectF(0f, 0f, 1f, 1f)
        val w = bitmap.width
        val h = bitmap.height
        // Fractions become pixels. For example, (0.1, 0.2, 0.9, 0.8) on a 1000×500 bitmap gives
        // Rect(100, 100, 900, 400), an 800×300 crop.
        val rect = Rect(Math.round(p.left * w), Math.round(p.top * h), Math.round(p.right * w), Math.round(p.bottom * h))
        // intersect clips the rect to the bitmap. A rect wholly outside it, or one empty after
        // clipping, fails the cut.
        if (!rect.intersect(0, 0, w, h) || rect.isEmpty) return false
        var result = Bitmap.createBitmap(bitmap, rect.left, rect.top, rect.width(), rect.height())
        if (isSize && tool.needResizePx) {
            // Stretches the crop to exactly the requested width and height.
            result = Bitmap.createScaledBitmap(result, size!!.widthPx, size.heightPx, true)
        }
        val shape = tool.currentShapeModel
        if (tool.selectMode == ToolSubFunType.CUT_TYPE_NORMAL_SHAPE && shape != null) {
            // A failed mask fails the whole photo and nothing is saved.
            result = applyShapeMask(result, shape) ?: return false
            // 形状外透明，存为 png
            photo.extentName = "png"
        }
        return saveBitmap(result, photo)
    }
}
