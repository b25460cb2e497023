/*
 * Lets the user join the studio's photos into one long image, stacked either vertically or
 * horizontally. initView wraps each photo in a StitchingPhotoModel inside the shared
 * stitchingTool. refreshStitchingUi then shows and binds the RecyclerView that matches
 * stitchingTool.isVer. The seek bars write the inner, outer and corner sizes into stitchingTool,
 * turn them into pixel frame sizes and rebind only the frames. The select button hands
 * stitchingTool to createStitching, whose callback runs doNext, and doNext starts DoNextAction on
 * the IO dispatcher.
 */
package com.solraren.imgmeta.ui.stitching.longs

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.SeekBar
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import com.solraren.imgmeta.databinding.ActivityStudioStitchingLongBinding
import com.solraren.imagetool.util.initPhotoSize
import com.solraren.imgmeta.R
import com.solraren.imgmeta.model.StitchingPhotoModel
import com.solraren.imgmeta.ui.app_fun.stitching.StitchingTouchHelper
import com.solraren.imgmeta.ui.app_fun.stitching.bindColorPicker
import com.solraren.imgmeta.ui.app_fun.stitching.createStitching
import com.solraren.imgmeta.ui.base.BaseStudioActivity
import com.solraren.imgmeta.ui.tools.ToolSubFunType
import com.solraren.imgmeta.ui.tools.ToolsFunType
import com.solraren.component.BayesLog
import com.solraren.component.utils.ToastUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import seekbar.SeekBarChangeListener

class LongStitchingActivity : BaseStudioActivity() {

    private val binding: ActivityStudioStitchingLongBinding by lazy { ActivityStudioStitchingLongBinding.inflate(layoutInflater) }
    /**
     * A getter, so each use calls studioData() again instead of keeping one reference.
     */
    private val toolGatherModel get() = studioData()
    private var currentFunType: ToolsFunType? = null
    private var subFunType: ToolSubFunType? = null
    /**
     * initAdapter treats null as the sign that this orientation's list has not been set up yet.
     */
    var vHelper: StitchingTouchHelper? = null
    var hHelper: StitchingTouchHelper? = null

    companion object {
        const val MAX_DELAY_MS = 15000
        const val DEFAULT_GRID_STEP = 10
        /**
         * Passed as the payload of notifyItemRangeChanged in refreshFrameOnly, so binding receives
         * it in the payload list instead of a plain full rebind.
         */
        const val PAYLOAD_FRAME_ONLY = "payload_stitching_frame_only"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(binding.root)
        super.onCreate(savedInstanceState)
    }

    override fun initView() {
        setPageTitle("长图拼接")
        subFunType = ToolSubFunType.STITCHING_TYPE_VERTICAL
        // add appends, so anything already in dataList stays and every photo gets one more entry.
        toolGatherModel.photoList.forEach { item ->
            item.initPhotoSize()
            // init data model
            toolGatherModel.stitchingTool.dataList.add(StitchingPhotoModel(item))
        }
        refreshStitchingUi()

        // switch
        binding.picTitleBisectView.picLeft?.setOnClickListener {
            // After the type is written, refreshStitchingUi reads the orientation back through
            // isVertical() and switches lists.
            toolGatherModel.stitchingTool.stitchingType = 1
            refreshStitchingUi()
            applySubFunType(ToolSubFunType.STITCHING_TYPE_VERTICAL)
        }
        binding.picTitleBisectView.picRight?.setOnClickListener {
            toolGatherModel.stitchingTool.stitchingType = 2
            refreshStitchingUi()
            applySubFunType(ToolSubFunType.STITCHING_TYPE_HORIZONTAL)
        }

        // btn
        binding.btnAsslSelect.setOnClickListener {
            // A null name shows up as the text "null" in the title template, for example
            // "null-null" before any function type is set.
            val from = photoSource().toolType?.name
            val fromFun = currentFunType?.name
            val title = "${photoSource().toolType?.toolName}-${currentFunType?.toolName}"
            createStitching(this, from, fromFun, title, toolGatherModel.stitchingTool) {
                doNext()
            }
        }
        // color
        bindColorPicker(
            this,
            toolGatherModel.stitchingTool,
            binding.ivAsslColorPicker,
            binding.rvAsslColors
        ) { notifyDataChanged() }
        // grid
        binding.sbAsslLineInner.setOnSeekBarChangeListener(createSeekListener { progress ->
            BayesLog.debug("bayes_log", "SeekBarChange gridInSize = $progress")
            // The model is written before updateFrameSizes, which reads gridInSize back from it.
            toolGatherModel.stitchingTool.gridInSize = progress
            binding.tvAsslT4.text = progress.toString()
            updateFrameSizes()
        })
        binding.sbAsslLineOut.setOnSeekBarChangeListener(createSeekListener { progress ->
            toolGatherModel.stitchingTool.gridOutSize = progress
            binding.tvAsslT2.text = progress.toString()
            updateFrameSizes()
        })
        binding.seekGridCorner.setOnSeekBarChangeListener(createSeekListener { progress ->
            BayesLog.debug("bayes_log", "SeekBarChange gridCornerSize = $progress")
            toolGatherModel.stitchingTool.gridCornerSize = progress
            binding.textGridCorner.text = progress.toString()
            // applyCornerSize reads gridCornerSize from the model, so it must run after the
            // assignment above.
            applyCornerSize()
        })
        // Runs after the listeners are attached and copies the stored sizes into the bars and
        // their labels.
        syncSeekBars()
    }

    override fun initData() = Unit

    // While one seek bar is dragged the other ones are disabled
    private fun createSeekListener(onProgress: (Int) -> Unit): SeekBarChangeListener {
        // onProgress goes to the base listener; the overrides here only switch the other bars off
        // while dragging and back on when it ends.
        return object : SeekBarChangeListener(onProgress) {
            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                setSeekBarsEnabled(seekBar, false)
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                setSeekBarsEnabled(seekBar, true)
            }
        }
    }

    private fun syncSeekBars() {
        val data = toolGatherModel.stitchingTool
        binding.sbAsslLineInner.progress = data.gridInSize
        binding.sbAsslLineOut.progress = data.gridOutSize
        binding.seekGridCorner.progress = data.gridCornerSize
        binding.tvAsslT4.text = data.gridInSize.toString()
        binding.tvAsslT2.text = data.gridOutSize.toString()
        binding.textGridCorner.text = data.gridCornerSize.toString()
    }

    private fun applySubFunType(type: ToolSubFunType) {
        // Sends a tracking click with the function name and this page's title, then records the
        // chosen type.
        binding.picTitleBisectView.trackClick(type.funName, "长图拼接")
        subFunType = type
    }

    private fun applyCornerSize() {
        val size = toolGatherModel.stitchingTool.gridCornerSize
        // Items whose imageView2 is still null are skipped, so they do not get the radius until
        // this runs again.
        toolGatherModel.stitchingTool.dataList.forEach {
            it.imageView2?.let { imageView -> CornerRadiusUtil.setRadius(imageView, size) }
        }
    }

    private fun updateFrameSizes() {
        val isVertical = isVertical()
        val containerSize: Int
        val padding: Int
        if (isVertical) {
            // Uses a third of the visible list's measured size, which is 0 before layout, and 0
            // makes both frame sizes 0.
            containerSize = binding.rvAsslCtx.width / 3
            // Integer math truncates: a 30px dimen gives 60 / 3 = 20, and a 10px one gives 20 / 3
            // = 6.
            padding = resources.getDimensionPixelSize(R.dimen.stitching_padding_size) * 2 / 3
        } else {
            containerSize = binding.rvAsslCtxH.height / 3
            padding = resources.getDimensionPixelSize(R.dimen.stitching_padding_size_h) * 2 / 3
        }
        val coreSize = containerSize - padding
        // The sizes are percentages of coreSize. For example, width 1080 gives 360, minus a
        // padding of 20 leaves 340, and gridInSize 10 gives 340 * 10 / 100f = 34px.
        toolGatherModel.stitchingTool.framePXIn = (coreSize * toolGatherModel.stitchingTool.gridInSize / 100f).toInt()
        toolGatherModel.stitchingTool.framePXOut = (coreSize * toolGatherModel.stitchingTool.gridOutSize / 100f).toInt()
        refreshFrameOnly()
    }

    private fun setSeekBarsEnabled(currentSeekBar: SeekBar?, enabled: Boolean) {
        // Compared by identity, so the bar being dragged stays enabled; a null bar switches all
        // three.
        if (currentSeekBar !== binding.sbAsslLineInner) binding.sbAsslLineInner.isEnabled = enabled
        if (currentSeekBar !== binding.sbAsslLineOut) binding.sbAsslLineOut.isEnabled = enabled
        if (currentSeekBar !== binding.seekGridCorner) binding.seekGridCorner.isEnabled = enabled
    }

    override fun doNext() {
        if (toolGatherModel.stitchingTool.dataList.size == 0) {
            ToastUtil.show(getString(R.string.stitching_no_image))
            // With no images it shows a message, closes any loading dialog and stops before any
            // work is launched.
            loadingDialog?.dismiss()
            return
        }
        if (toolGatherModel.stitchingTool.isVer) {
            // The work runs in lifecycleScope on Dispatchers.IO, so it is cancelled with the
            // activity. The two branches differ only in the orientation flag given to
            // DoNextAction.
            lifecycleScope.launch(Dispatchers.IO) {
                DoNextAction(true, this@LongStitchingActivity)()
            }
        } else {
            lifecycleScope.launch(Dispatchers.IO) {
                DoNextAction(false, this@LongStitchingActivity)()
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun initAdapter() {
        toolGatherModel.stitchingTool.dataList.forEach {
            // hasLoaded is cleared on every item before either list is rebound.
            it.hasLoaded = false
        }
        if (isVertical()) {
            binding.rvAsslCtx.visibility = View.VISIBLE
            binding.rvAsslCtxH.visibility = View.GONE
            if (vHelper == null) {
                // The first callback marks the page as edited, and the second rebuilds the whole
                // stitching UI.
                val longStitchingAdapterV = LongStitchingVerticalAdapter(this, toolGatherModel, binding.rvAsslCtx,
                    { setEdited(true) }, { refreshStitchingUi() }
                )
                // Dragging is limited to up and down. A move notifies only the two positions, and
                // the second callback rebinds everything.
                vHelper = StitchingTouchHelper(toolGatherModel, ItemTouchHelper.UP or ItemTouchHelper.DOWN,
                    { from, to -> longStitchingAdapterV.notifyItemMoved(from, to) },
                    { longStitchingAdapterV.notifyDataSetChanged() }
                )
                vHelper!!.attachToRecyclerView(binding.rvAsslCtx)
                binding.rvAsslCtx.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false)
                binding.rvAsslCtx.adapter = longStitchingAdapterV
            } else {
                // Later calls reuse the adapter that is already attached and only rebind it.
                binding.rvAsslCtx.adapter?.notifyDataSetChanged()
            }
        } else {
            // A horizontal adapter is built on every call, but it is attached only while hHelper
            // is null; otherwise the one already set is notified.
            val longStitchingAdapterH = LongStitchingHorizontalAdapter(this, toolGatherModel, binding.rvAsslCtxH,
                { setEdited(true) }, { refreshStitchingUi() }
            )
            binding.rvAsslCtxH.visibility = View.VISIBLE
            binding.rvAsslCtx.visibility = View.GONE
            if (hHelper == null) {
                // Dragging is limited to left and right, with the same two callbacks as the
                // vertical list.
                hHelper = StitchingTouchHelper(toolGatherModel, ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT,
                    { from, to -> longStitchingAdapterH.notifyItemMoved(from, to) },
                    { longStitchingAdapterH.notifyDataSetChanged() }
                )
                hHelper!!.attachToRecyclerView(binding.rvAsslCtxH)
                binding.rvAsslCtxH.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL,false)
                binding.rvAsslCtxH.adapter = longStitchingAdapterH
            } else {
                binding.rvAsslCtxH.adapter?.notifyDataSetChanged()
            }
        }
    }

    private fun refreshStitchingUi() {
        // Picks the function type that createStitching later receives as the source function name
        // and in the title.
        currentFunType = (if (isVertical()) ToolsFunType.RESIZE_STITCHING_VERTICAL else ToolsFunType.RESIZE_STITCHING_HORIZONTAL)
        binding.picTitleBisectView.selectTwoLeft(isVertical())
        initAdapter()
        // Posted to run later on the UI thread, after the visibility changes above can be laid
        // out, because updateFrameSizes divides the list's measured size.
        binding.root.post {
            updateFrameSizes()
            applyCornerSize()
        }
    }

    private fun isVertical(): Boolean {
        return toolGatherModel.stitchingTool.isVer
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun notifyDataChanged() {
        if (isVertical()) {
            binding.rvAsslCtx.adapter?.notifyDataSetChanged()
        } else {
            binding.rvAsslCtxH.adapter?.notifyDataSetChanged()
        }
    }

    private fun refreshFrameOnly() {
        val rv = if (isVertical()) binding.rvAsslCtx else binding.rvAsslCtxH
        // Does nothing when the visible list has no adapter yet or has no items.
        val adapter = rv.adapter ?: return
        val count = adapter.itemCount
        if (count > 0) adapter.notifyItemRangeChanged(0, count, PAYLOAD_FRAME_ONLY)
    }

}
