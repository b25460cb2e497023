/*
 * Offers two lists in one RecyclerView: grid layouts and the shapes that have a grid thumbnail,
 * both as GridCutTool. The adapter is given studioData() and a callback that marks the page
 * edited, and doNext reads the chosen tool from studioData().gridCutTool. Each photo is decoded,
 * masked when the tool matches a shape, split into rows × cols equal tiles, and each tile is saved
 * as its own file. A toast appears for each photo that fails.
 */
package com.solraren.imgmeta.ui.cut

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.solraren.component.activity.binding.viewBindingLazy
import com.solraren.component.utils.ToastUtil
import com.solraren.imagetool.picker.PhotoItem
import com.solraren.imagetool.util.applyOrientation
import com.solraren.imagetool.util.saveBitmap
import com.solraren.imgmeta.R
import com.solraren.imgmeta.databinding.ActivityStudioGridCutBinding
import com.solraren.imgmeta.model.GridCutTool
import com.solraren.imgmeta.ui.base.BaseStudioActivity
import com.solraren.imgmeta.ui.tools.ToolsFunType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 九宫格切图：按所选宫格（行×列）把图片切成小图逐张保存；形状方式先加形状蒙版再切成九宫格
 */
class GridCutStudioActivity : BaseStudioActivity() {

    private val binding: ActivityStudioGridCutBinding by viewBindingLazy(this, ActivityStudioGridCutBinding::inflate)

    /**
     * The first entry is preselected and becomes studioData().gridCutTool in initView.
     */
    private val gridList = mutableListOf(
        GridCutTool(ToolsFunType.TYPE_TOOL_FUN_GRID_CUT_9, R.mipmap.ic_grid_cut_0_9, true),
        GridCutTool(ToolsFunType.TYPE_TOOL_FUN_GRID_CUT_6, R.mipmap.ic_grid_cut_1_6),
        GridCutTool(ToolsFunType.TYPE_TOOL_FUN_GRID_CUT_6L, R.mipmap.ic_grid_cut_2_6l),
        GridCutTool(ToolsFunType.TYPE_TOOL_FUN_GRID_CUT_4, R.mipmap.ic_grid_cut_3_4),
        GridCutTool(ToolsFunType.TYPE_TOOL_FUN_GRID_CUT_3, R.mipmap.ic_grid_cut_4_3)
    )
    /**
     * Full shape models are kept so cutGrid can look up the mask for a chosen shape entry;
     * shapeList holds only their GridCutTool form.
     */
    private val shapes = ArrayList<CutShapeModel>()
    private val shapeList = ArrayList<GridCutTool>()

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(binding.root)
        super.onCreate(savedInstanceState)
    }

    override fun initView() {
        CutModeProvider.fillShapeModes(shapes)
        // 宫格形状只用有宫格缩略图的形状
        shapes.filter { it.shapeRes in gridShapeIds() }.forEach { shapeList.add(GridCutTool(it.funType, it.shapeRes)) }
        studioData().gridCutTool = gridList[0]
        binding.rvAsgcNormal.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.picTitleBisectView.picLeft?.setOnClickListener { showList(true) }
        binding.picTitleBisectView.picRight?.setOnClickListener { showList(false) }
        showList(true)
    }

    private fun gridShapeIds() = listOf(
        R.mipmap.ic_grid_shape_0, R.mipmap.ic_grid_shape_1, R.mipmap.ic_grid_shape_2, R.mipmap.ic_grid_shape_3,
        R.mipmap.ic_grid_shape_4, R.mipmap.ic_grid_shape_5, R.mipmap.ic_grid_shape_6, R.mipmap.ic_grid_shape_7
    )

    private fun showList(isGrid: Boolean) {
        binding.picTitleBisectView.selectTwoLeft(isGrid)
        binding.rvAsgcNormal.adapter = GridCutAdapter(studioData(), if (isGrid) gridList else shapeList) { setEdited(true) }
    }

    override fun initData() {}

    /** 宫格的行数和列数 */
    private fun gridOf(type: ToolsFunType?): Pair<Int, Int> = when (type) {
        ToolsFunType.TYPE_TOOL_FUN_GRID_CUT_6 -> 2 to 3
        ToolsFunType.TYPE_TOOL_FUN_GRID_CUT_6L -> 3 to 2
        ToolsFunType.TYPE_TOOL_FUN_GRID_CUT_4 -> 2 to 2
        ToolsFunType.TYPE_TOOL_FUN_GRID_CUT_3 -> 1 to 3
        else -> 3 to 3
    }

    override fun doNext() {
        // The tool is read once on the main thread before launching, and the first grid is the
        // fallback.
        val tool = studioData().gridCutTool ?: gridList[0]
        lifecycleScope.launch(Dispatchers.Default) {
            for (photo in studioData().photoList) {
                val ok = cutGrid(photo, tool)
                // The toast must be posted to the UI thread because this loop runs on
                // Dispatchers.Default.
                if (!ok) runOnUiThread { ToastUtil.show(getString(R.string.grid_cut_failed)) }
                onSaveResult(ok) {}
            }
        }
    }

    private fun cutGrid(photo: PhotoItem, tool: GridCutTool): Boolean {
        var bitmap: Bitmap = BitmapFactory.decodeFile(photo.path).applyOrientation(photo.orientation) ?: return false
        // A shape is applied only when some shape model has both the same funType and shapeRes as
        // the tool; otherwise the photo is cut without a mask.
        val shape = shapes.firstOrNull { it.funType == tool.funType && it.shapeRes == tool.shapeRes }
        if (shape != null) {
            bitmap = applyShapeMask(bitmap, shape) ?: return false
            photo.extentName = "png"
        }
        val (rows, cols) = gridOf(tool.funType)
        // Integer division drops leftover pixels. A 1000×1000 image cut 3×3 gives 333×333 tiles,
        // and the last pixel row and column are unused.
        val tileW = bitmap.width / cols
        val tileH = bitmap.height / rows
        // An image narrower than cols or shorter than rows pixels would give zero-sized tiles, so
        // it fails here.
        if (tileW <= 0 || tileH <= 0) return false
        var ok = true
        for (r in 0 until rows) {
            for (c in 0 until cols) {
                // 每张小图一个文件名
                val tile = PhotoItem().apply { path = photo.path; name = "${r * cols + c + 1}_" + photo.name; extentName = photo.extentName }
                // The save comes before && ok, so a failed tile does not stop the rest from being
                // saved, while ok stays false once any tile fails.
                ok = saveBitmap(Bitmap.createBitmap(bitmap, c * tileW, r * tileH, tileW, tileH), tile) && ok
            }
        }
        return ok
    }
}
