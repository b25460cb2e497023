/*
 * Builds the grid stitching screen, where the user edits a grid of photos and then saves it. On
 * setup, each photo in studioData().photoList is wrapped as a StitchingPhotoModel in the shared
 * stitchingTool.dataList, and that list is shown through GridStitchingAdapter in a RecyclerView
 * with a GridLayoutManager. Four seek bars write the grid size, inner spacing, outer spacing and
 * corner size into stitchingTool, then rebuild the item spacing or the corners. While one bar is
 * being dragged, the other three are disabled. doNext passes the photo source and studio data to
 * GridStitchingStitcherSaveManager, whose callback reports the result on the UI thread.
 */
package com.solraren.imgmeta.ui.stitching.grid

import android.os.Bundle
import android.widget.SeekBar
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.solraren.imgmeta.R
import com.solraren.imgmeta.model.StitchingPhotoModel
import com.solraren.imgmeta.databinding.ActivityStudioStitchingGridBinding
import com.solraren.imgmeta.ui.app_fun.stitching.bindColorPicker
import com.solraren.imgmeta.ui.stitching.showResult
import com.solraren.imgmeta.ui.stitching.startStitching
import com.solraren.imgmeta.ui.base.BaseStudioActivity
import com.solraren.component.BayesLog
import com.solraren.component.utils.ToastUtil
import seekbar.SeekBarChangeListener

/**
 * ### 网格拼图页面
 *   - 集编辑与保存为一体
 */
class GridStitchingActivity: BaseStudioActivity() {
    /**
     * Inflated lazily on first access, which happens in onCreate.
     */
    private val binding: ActivityStudioStitchingGridBinding by lazy { ActivityStudioStitchingGridBinding.inflate(layoutInflater) }

    /**
     * Stays null until initList runs from initView, so the safe calls elsewhere do nothing before
     * then.
     */
    private var gridStitchingAdapter: GridStitchingAdapter? = null
    /**
     * Kept so that refreshItemLayout can remove the previous decoration before adding a new one;
     * without this, the spacings would stack on each change.
     */
    private var gridDecoration: GridDecoration? = null // 记录之前的分割线

    /**
     * Returns null if called before initList has run.
     */
    internal fun gridAdapter() = gridStitchingAdapter

    /**
     * The save callback may report success, or failure with an optional message resource, and it
     * moves to the UI thread before touching any views.
     */
    override fun doNext() {
        GridStitchingStitcherSaveManager(
            lifecycleScope,
            photoSource(),
            studioData()
        ) { success: Boolean, resId: Int? ->
            // 运行在主线程
            runOnUiThread {
                if (success) {
                    // 保存成功
                    showResult()
                } else {
                    // A null resId falls back to the generic failure message.
                    ToastUtil.show(
                        getString(resId ?: R.string.tips_work_failed)
                    )
                }
                // Dismissed in both branches, so the dialog closes whether the save worked or not.
                loadingDialog?.dismiss()
            }
        }.doNext()
    }

    override fun initView() {
        // 网格拼图
        setPageTitle("网格拼图")
        // 预览拼图
        studioData().photoList.forEach {
            BayesLog.debug("bayes_log", it.toString())
            // Appended after any entries already in dataList.
            studioData().stitchingTool.dataList.add(StitchingPhotoModel(it))
        }
        // 预览列表
        initList()
        // 行列数
        binding.sbNum.setOnSeekBarChangeListener(
            createSeekBarListener {
                // Progress is offset by 2, so progress 0 means a 2-column grid and progress 1
                // means 3 columns; refreshControls applies the reverse offset.
                val value = it + 2
                BayesLog.debug("bayes_log", "SeekBarChange gridSize = $value")
                // 重新刷新列表
                studioData().stitchingTool.gridSize = value
                (binding.rvAssgCtx.layoutManager as GridLayoutManager).spanCount = studioData().stitchingTool.gridSize
                // 重新设置项目布局的偏移
                refreshItemLayout()
                binding.tvAssgNum.text = studioData().stitchingTool.gridSize.toString()
            }
        )
        // 内边距
        binding.sbLineInner.setOnSeekBarChangeListener(
            createSeekBarListener {
                BayesLog.debug("bayes_log", "SeekBarChange gridInSize = $it")
                // 重新设置项目布局的偏移
                studioData().stitchingTool.gridInSize = it
                binding.tvAssgLineInner.text = it.toString()
                // The inner and outer values are percentages of getMaxSpace, turned into pixels in
                // refreshItemLayout.
                refreshItemLayout()
            }
        )
        // 外边距
        binding.sbLineOut.setOnSeekBarChangeListener(
            createSeekBarListener {
                BayesLog.debug("bayes_log", "SeekBarChange gridOutSize = $it")
                studioData().stitchingTool.gridOutSize = it
                binding.tvAssgLineOut.text = it.toString()
                refreshItemLayout()
            }
        )
        // 圆角
        binding.sbAssgCorner.setOnSeekBarChangeListener(
            createSeekBarListener {
                BayesLog.debug("bayes_log", "SeekBarChange gridCornerSize = $it")
                studioData().stitchingTool.gridCornerSize = it
                binding.tvAssgCorner.text = it.toString()
                // A corner change only updates the existing image views and does not rebuild the
                // layout.
                refreshCornerRadiusAll()
            }
        )
        // 初始值
        refreshControls()
        // 边框颜色
        bindColorPicker(
            activity = this,
            tool = studioData().stitchingTool,
            pickerView = binding.ivAssgColorPicker,
            colorList = binding.rvAssgColors,
            // 设置界面的网格背景颜色
            onChange = {
                binding.rvAssgCtx.setBackgroundColor(studioData().stitchingTool.frameColor)
            }
        )
        // 模板工具
        binding.btnAssgSelect.setOnClickListener {
            // The count is taken before the picker opens, so the added callback can report only
            // the new items; for example, 4 before and 6 after gives notifyItemRangeInserted(4,
            // 2).
            val size = studioData().stitchingTool.dataList.size
            startStitching(
                activity = this,
                from = photoSource().toolType?.name,
                fromFun = null,
                title = photoSource().toolType?.toolName.toString(),
                tool = studioData().stitchingTool,
                added = {
                    // 刷新新增的项目
                    gridStitchingAdapter?.notifyItemRangeInserted(size, studioData().stitchingTool.dataList.size - size)
                }
            )
        }
    }

    override fun initData() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The content view is set before super.onCreate, so the layout is already in place when
        // the base class's creation logic runs.
        setContentView(binding.root)
        super.onCreate(savedInstanceState)
    }

    /**
     * 计算 GridView 最大间隔
     *  - 控件宽度 / (格子数 + 两侧外间隔 + 格子间的内间隔)
     */
    private fun getMaxSpace(): Int {
        // Counts gridSize cells, two outer gaps and gridSize − 1 inner gaps, which is 2·gridSize +
        // 1 slots. For example, gridSize 3 and a width of 700 give 7 slots, so 100 px.
        val totalGridCount = (studioData().stitchingTool.gridSize + 2) + (studioData().stitchingTool.gridSize - 1)
        val gridWidth = binding.rvAssgCtx.width
        // Before the list has been measured its width is 0, so the maximum and every spacing
        // derived from it are 0.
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
        val config = studioData().stitchingTool
        // Undoes the +2 offset used in the size listener.
        binding.sbNum.progress = config.gridSize - 2
        binding.sbLineInner.progress = config.gridInSize
        binding.sbLineOut.progress = config.gridOutSize
        binding.sbAssgCorner.progress = config.gridCornerSize

        binding.tvAssgNum.text = config.gridSize.toString()
        binding.tvAssgLineInner.text = config.gridInSize.toString()
        binding.tvAssgLineOut.text = config.gridOutSize.toString()
        binding.tvAssgCorner.text = config.gridCornerSize.toString()
    }

    /**
     * 初始化预览列表
     */
    private fun initList() {
        gridStitchingAdapter = GridStitchingAdapter(
            studioData(),
            binding.rvAssgCtx,
            R.layout.item_stitching_grid,
        ) {
            // 强制刷新
            setEdited(true)
        }
        gridStitchingAdapter?.setNewInstance(studioData().stitchingTool.dataList)
        // 网格布局
        binding.rvAssgCtx.layoutManager = GridLayoutManager(this, studioData().stitchingTool.gridSize)
        // 设置适配器
        binding.rvAssgCtx.adapter = gridStitchingAdapter
        // 缓存一些
        binding.rvAssgCtx.setItemViewCacheSize(30)
        binding.rvAssgCtx.recycledViewPool.setMaxRecycledViews(0, 30)
        // 初始化
        binding.tvAssgNum.text = studioData().stitchingTool.gridSize.toString()
        binding.tvAssgLineInner.text = studioData().stitchingTool.gridInSize.toString()
        binding.tvAssgLineOut.text = studioData().stitchingTool.gridOutSize.toString()
        binding.tvAssgCorner.text = studioData().stitchingTool.gridCornerSize.toString()
    }

    /**
     * 刷新所有的圆角
     */
    private fun refreshCornerRadiusAll() {
        val gridCornerSize = studioData().stitchingTool.gridCornerSize
        // Updates each item's image view directly, without notifying the adapter; items that have
        // no imageView are skipped.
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
            // Flags each image to recompute its position on its next layout.
            it.imageView?.setRefreshLocation(true)
        }
        // 清除之前的分割线
        gridDecoration?.let {
            binding.rvAssgCtx.removeItemDecoration(it)
        }
        // 计算大小
        val totalMaxSpace = getMaxSpace()
        // Both spacings are percentages of the maximum, truncated to whole pixels; for example, a
        // maximum of 100 and gridInSize 25 give 25 px.
        val gridInSpace = (totalMaxSpace * studioData().stitchingTool.gridInSize / 100f).toInt()
        val gridOutSpace = (totalMaxSpace * studioData().stitchingTool.gridOutSize / 100f).toInt()
        // Adding the new decoration makes the RecyclerView lay out its items again with the new
        // offsets.
        gridDecoration = GridDecoration(gridInSpace, gridOutSpace).apply {
            // 每次刷新都重新绘制
            binding.rvAssgCtx.addItemDecoration(this)
        }
    }

    private fun createSeekBarListener(onProgress: (progress: Int) -> Unit): SeekBarChangeListener {
        return SeekBarListener(onProgress, this)
    }

    /**
     * Toggles every bar except the one being dragged; if the sender is null, all four are toggled.
     */
    private fun setControlsEnabled(activeSeekBar: SeekBar?, enabled: Boolean) {
        if (activeSeekBar != binding.sbNum) {
            binding.sbNum.isEnabled = enabled
        }
        if (activeSeekBar != binding.sbLineInner) {
            binding.sbLineInner.isEnabled = enabled
        }
        if (activeSeekBar != binding.sbLineOut) {
            binding.sbLineOut.isEnabled = enabled
        }
        if (activeSeekBar != binding.sbAssgCorner) {
            binding.sbAssgCorner.isEnabled = enabled
        }
    }

    /**
     * Disables the other bars when a drag starts and re-enables them when it ends, while progress
     * changes are forwarded to onProgress through SeekBarChangeListener.
     */
    private class SeekBarListener(onProgress: (progress: Int) -> Unit, private val activity: GridStitchingActivity): SeekBarChangeListener(onProgress) {
        override fun onStartTrackingTouch(sender: SeekBar?) {
            activity.setControlsEnabled(sender, false)
        }

        override fun onStopTrackingTouch(sender: SeekBar?) {
            activity.setControlsEnabled(sender, true)
        }
    }
}
