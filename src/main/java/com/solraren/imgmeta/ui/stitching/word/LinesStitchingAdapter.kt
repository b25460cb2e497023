/*
 * Binds rows straight from the stitching tool's dataList, so that list is exactly what the rows
 * show. Each bind sizes the image to the list width and wires the operation popup. A tap makes
 * that row the only selected one, records its screen center, selectedPos and fromClick, reports
 * its percent and refreshes every row.
 */
package com.solraren.imgmeta.ui.stitching.word

import android.view.View
import com.bumptech.glide.Glide
import com.solraren.frame.base.BaseUnRefreshAdapter
import com.solraren.frame.base.MyViewHolder
import com.solraren.imgmeta.R
import com.solraren.imgmeta.databinding.ItemStitchingLinsBinding
import com.solraren.imgmeta.model.StitchingPhotoModel
import com.solraren.imgmeta.model.ToolGatherModel
import com.solraren.imgmeta.util.image.showStitchingPop

/**
 * 台词拼图：第一张显示整张，之后每张只显示底部 bottomLinePercent 的部分
 */
class LinesStitchingAdapter(
    val toolGatherModel: ToolGatherModel,
    private val rootV: View,
    private val refreshHolder: () -> Unit = {},
    private val selectListener: (bottomLinePercent: Int) -> Unit = {}
) : BaseUnRefreshAdapter<StitchingPhotoModel, ItemStitchingLinsBinding>(toolGatherModel.stitchingTool.dataList, R.layout.item_stitching_lins) {

    val items: MutableList<StitchingPhotoModel>
        get() = toolGatherModel.stitchingTool.dataList

    override fun onBind(holder: MyViewHolder<ItemStitchingLinsBinding>, position: Int, data: StitchingPhotoModel) {
        val binding = holder.binding
        Glide.with(getContext()).load(data.photoItem.path).into(binding.ivIslPic)
        // 图片按列表宽度等比显示，容器只露出底部一段
        val width = rootV.width
        // Sizing is skipped until rootV has been measured, or when the photo has no width, which
        // also avoids dividing by zero. In that case the row keeps whatever heights its layout
        // params already had.
        if (width > 0 && data.photoItem.width > 0) {
            // This uses integer math: at a width of 1080, a 4000x3000 photo is 810 px tall, and a
            // bottomLinePercent of 20 leaves a 162 px container.
            val picHeight = width * data.photoItem.height / data.photoItem.width
            binding.ivIslPic.layoutParams = binding.ivIslPic.layoutParams.apply { height = picHeight }
            binding.rlIslPic.layoutParams = binding.rlIslPic.layoutParams.apply {
                height = if (position == 0) picHeight else picHeight * data.bottomLinePercent / 100
            }
        }
        binding.includeFrame.root.visibility = if (data.photoItem.isSelected) View.VISIBLE else View.GONE

        showStitchingPop(getContext(), toolGatherModel, data, position, rootV, this, refreshHolder, null)

        binding.clIslRoot.setOnClickListener { view ->
            val pos = holder.bindingAdapterPosition
            // The position is read at tap time, and -1 means the row is no longer in the adapter,
            // so the tap is ignored.
            if (pos == -1) return@setOnClickListener
            val location = IntArray(2)
            view.getLocationOnScreen(location)
            items.forEach {
                it.photoItem.isSelected = it == data
                // Only the tapped row gets a press point, which is the center of the tapped view
                // in screen coordinates.
                it.pressX = if (it == data) location[0] + view.width / 2 else 0
                it.pressY = if (it == data) location[1] + view.height / 2 else 0
            }
            toolGatherModel.stitchingTool.selectedPos = pos
            toolGatherModel.stitchingTool.fromClick = true
            selectListener(data.bottomLinePercent)
            notifyDataSetChanged()
        }
    }
}
