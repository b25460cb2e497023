package com.solraren.imgmeta.ui.stitching.grid

import android.os.Bundle
import android.widget.SeekBar
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.solraren.imagetool.util.gLog
import com.solraren.imgmeta.R
import com.solraren.imgmeta.model.StitchingPhotoModel
import com.solraren.imgmeta.ui.app_fun.stitching.initFrameColorPicker
import com.solraren.imgmeta.ui.app_fun.stitching.showStitchingTemplates
import com.solraren.imgmeta.ui.base.BaseStudioActivity
import com.solraren.component.BayesLog
import com.solraren.sdk.activity.binding.viewBindingLazy
import com.solraren.component.utils.ToastUtil
import databinding.ActivityGridStitchingBinding
import listener.ProgressSeekBarListener

/**
 * ### 网格拼图页面
 *   - 集编辑与保存为一体
 */
class GridStitchingActivity: BaseStudioActivity() {
    private val binding: ActivityGridStitchingBinding by viewBindingLazy<ActivityGridStitchingBinding>()

    private var gridStitchingAdapter: GridStitchingAdapter? = null
    private var gridDecoration: GridSpacingDecoration? = null // 记录之前的分割线

    override fun doNext() {
        GridStitchingStitcherSaveManager(
            scope = lifecycleScope,
            viewModel = viewModel(),
            galleryModel = galleryModel()
        ) { success: Boolean, resId: Int? ->
            // 运行在主线程
            runOnUiThread {
                if (success) {
                    // 保存成功
                    onSaveSuccess()
                } else {
                    // A failure without a message resource falls back to the generic failure text.
                    ToastUtil.show(
                        getString(resId ?: R.string.tips_work_failed)
                    )
                }
                // The loading dialog is dismissed on both the success path and the failure path.
                loadingDialog()?.dismiss()
            }
        }.doNext()
    }

    override fun studioCreate() {
        // 网格拼图
        setTitleText("网格拼图")
        // 预览拼图
        galleryModel().photoList.forEach {
            it.gLog()
            galleryModel().stitchingTool.dataList.add(StitchingPhotoModel(it))
        }
        // 预览列表
        initList()
        // 行列数
        binding.sbAssgGridSize.setOnSeekBarChangeListener(
            createSeekBarListener {
                // The slider starts at 0, but the smallest grid is 2 columns, so progress 0 means
                // 2 and progress n means n + 2. refreshControls does the inverse mapping.
                val value = it + 2
                BayesLog.debug("bayes_log", "SeekBarChange gridSize = $value")
                // 重新刷新列表
                galleryModel().stitchingTool.gridSize = value
                (binding.rvAssgCtx.layoutManager as GridLayoutManager).spanCount = galleryModel().stitchingTool.gridSize
                // 重新设置项目布局的偏移
                refreshItemLayout()
                binding.tvAssgGridSize.text = galleryModel().stitchingTool.gridSize.toString()
            }
        )
        // 内边距
        binding.sbAssgInSize.setOnSeekBarChangeListener(
            createSeekBarListener {
                BayesLog.debug("bayes_log", "SeekBarChange gridInSize = $it")
                // 重新设置项目布局的偏移
                galleryModel().stitchingTool.gridInSize = it
                binding.tvAssgInSize.text = it.toString()
                // The in-size value is stored before refreshItemLayout runs, because that method
                // reads the value back from stitchingTool.
                refreshItemLayout()
            }
        )
        // 外边距
        binding.sbAssgOutSize.setOnSeekBarChangeListener(
            createSeekBarListener {
                BayesLog.debug("bayes_log", "SeekBarChange gridOutSize = $it")
                galleryModel().stitchingTool.gridOutSize = it
                binding.tvAssgOutSize.text = it.toString()
                refreshItemLayout()
            }
        )
        // 圆角
        binding.sbAssgCorner.setOnSeekBarChangeListener(
            createSeekBarListener {
                BayesLog.debug("bayes_log", "SeekBarChange gridCornerSize = $it")
                galleryModel().stitchingTool.gridCornerSize = it
                binding.tvAssgCorner.text = it.toString()
                // A corner change only updates the image views. It does not rebuild the spacing
                // decoration.
                refreshCornerRadiusAll()
            }
        )
        // 初始值
        refreshControls()
        // 边框颜色
        initFrameColorPicker(
            activity = this,
            stitchingTool = galleryModel().stitchingTool,
            ivFrameColor = binding.ivAssgColorPicker,
            frameColorRecycler = binding.rvAssgColors,
            // 设置界面的网格背景颜色
            onColorSelected = {
                galleryModel().stitchingTool.frameColor = it
                binding.rvAssgCtx.setBackgroundColor(it)
            }
        )
        // 模板工具
        binding.btnAssgTemplate.setOnClickListener {
            // The list size is captured before the template dialog runs. After items are added,
            // only the range from this old size to the new size is announced as inserted.
            val size = galleryModel().stitchingTool.dataList.size
            showStitchingTemplates(
                activity = this,
                entrance = viewModel().toolType?.name,
                subordinate = toolsFunType()?.name,
                function = viewModel().toolType?.toolName + "-" + toolsFunType()?.toolName,
                stitchingTool = galleryModel().stitchingTool,
                onItemAdded = {
                    // 刷新新增的项目
                    gridStitchingAdapter?.notifyItemRangeInserted(size, galleryModel().stitchingTool.dataList.size - size)
                }
            )
        }
    }

    override fun studioLoading() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The binding root is set as the content view before super.onCreate, which is the point
        // where the base class may start touching the views.
        setContentView(binding.root)
        super.onCreate(savedInstanceState)
    }

    /**
     * 计算 GridView 最大间隔
     *  - 控件宽度 / (格子数 + 两侧外间隔 + 格子间的内间隔)
     */
    private fun getMaxSpace(): Int {
        // Counts the grid cells plus the gaps across one row: gridSize cells, two outer margins
        // and gridSize - 1 inner gaps. With gridSize 3 that is 3 + 2 + 2 = 7 slots, so a 700 px
        // wide list gives a maximum space of 100 px.
        val totalGridCount = (galleryModel().stitchingTool.gridSize + 2) + (galleryModel().stitchingTool.gridSize - 1)
        val gridWidth = binding.rvAssgCtx.width
        // Before the first layout pass the width is 0, and then every computed spacing is 0 as
        // well.
        val maxPadding = if (gridWidth > 0) {
            (gridWidth / totalGridCount)
        } else {
            0
        }
        BayesLog.debug("bayes_log", "getMaxSpace = $maxPadding")
        return maxPadding
    }

    /**
     * 初始化控制SeekBar数值
     */
    private fun refreshControls() {
        val config = galleryModel().stitchingTool
        // This is the reverse of the listener's +2 offset, so the slider shows the stored gridSize
        // correctly.
        binding.sbAssgGridSize.progress = config.gridSize - 2
        binding.sbAssgInSize.progress = config.gridInSize
        binding.sbAssgOutSize.progress = config.gridOutSize
        binding.sbAssgCorner.progress = config.gridCornerSize

        binding.tvAssgGridSize.text = config.gridSize.toString()
        binding.tvAssgInSize.text = config.gridInSize.toString()
        binding.tvAssgOutSize.text = config.gridOutSize.toString()
        binding.tvAssgCorner.text = config.gridCornerSize.toString()
    }

    /**
     * 初始化预览列表
     */
    private fun initList() {
        gridStitchingAdapter = GridStitchingAdapter(
            galleryModel(),
            binding.rvAssgCtx,
            R.layout.item_stitching_grid,
        ) {
            // 强制刷新
            refreshStudio(true)
        }
        // The adapter is given the same dataList instance that the template dialog appends to.
        // This is why a range insert notification is enough to show the new items.
        gridStitchingAdapter?.a2(galleryModel().stitchingTool.dataList)
        // 网格布局
        binding.rvAssgCtx.layoutManager = GridLayoutManager(this, galleryModel().stitchingTool.gridSize)
        // 设置适配器
        binding.rvAssgCtx.adapter = gridStitchingAdapter
        // 缓存一些
        binding.rvAssgCtx.setItemViewCacheSize(30)
        // View type 0 gets room for 30 recycled views, which matches the item view cache size set
        // above.
        binding.rvAssgCtx.recycledViewPool.setMaxRecycledViews(0, 30)
        // 初始化
        binding.tvAssgGridSize.text = galleryModel().stitchingTool.gridSize.toString()
        binding.tvAssgInSize.text = galleryModel().stitchingTool.gridInSize.toString()
        binding.tvAssgOutSize.text = galleryModel().stitchingTool.gridOutSize.toString()
        binding.tvAssgCorner.text = galleryModel().stitchingTool.gridCornerSize.toString()
    }

    /**
     * 刷新所有的圆角
     */
    private fun refreshCornerRadiusAll() {
        val gridCornerSize = galleryModel().stitchingTool.gridCornerSize
        gridStitchingAdapter?.data?.forEach {
            it.imageView?.setCornerRadiusPercent(gridCornerSize)
        }
    }

    /**
     * 重新设置项目的布局偏移
     */
    private fun refreshItemLayout() {
        // 标记图片重新计算位置
        gridStitchingAdapter?.data?.forEach {
            // Each image is told to recompute its position, because the item offsets are about to
            // change.
            it.imageView?.setRefreshLocation(true)
        }
        // 清除之前的分割线
        gridDecoration?.let {
            binding.rvAssgCtx.removeItemDecoration(it)
        }
        // 计算大小
        val totalMaxSpace = getMaxSpace()
        // Both sliders act as a percentage of the maximum space. For example, a max space of 100
        // with gridInSize 40 gives 40 px, truncated toward zero.
        val gridInSpace = (totalMaxSpace * galleryModel().stitchingTool.gridInSize / 100f).toInt()
        val gridOutSpace = (totalMaxSpace * galleryModel().stitchingTool.gridOutSize / 100f).toInt()
        gridDecoration = GridSpacingDecoration(gridInSpace, gridOutSpace).apply {
            // 每次刷新都重新绘制
            binding.rvAssgCtx.addItemDecoration(this)
        }
    }

    private fun createSeekBarListener(onProgress: (progress: Int) -> Unit): ProgressSeekBarListener {
        return SeekBarListener(onProgress, this)
    }

    /**
     * While one slider is being dragged, the other three are disabled, so only one setting changes
     * at a time. The active slider itself stays enabled.
     */
    private fun setControlsEnabled(activeSeekBar: SeekBar?, enabled: Boolean) {
        if (activeSeekBar != binding.sbAssgGridSize) {
            binding.sbAssgGridSize.isEnabled = enabled
        }
        if (activeSeekBar != binding.sbAssgInSize) {
            binding.sbAssgInSize.isEnabled = enabled
        }
        if (activeSeekBar != binding.sbAssgOutSize) {
            binding.sbAssgOutSize.isEnabled = enabled
        }
        if (activeSeekBar != binding.sbAssgCorner) {
            binding.sbAssgCorner.isEnabled = enabled
        }
    }

    /**
     * This listener ties the drag start and stop of any slider to the lock that setControlsEnabled
     * applies to the other sliders.
     */
    private class SeekBarListener(onProgress: (progress: Int) -> Unit, private val activity: GridStitchingActivity): ProgressSeekBarListener(onProgress) {
        override fun onStartTrackingTouch(sender: SeekBar?) {
            activity.setControlsEnabled(sender, false)
        }

        override fun onStopTrackingTouch(sender: SeekBar?) {
            activity.setControlsEnabled(sender, true)
        }
    }
}
