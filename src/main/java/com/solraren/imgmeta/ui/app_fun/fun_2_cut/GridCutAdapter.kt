/*
 * Binds each grid cut tool to a row showing its name and a tinted shape icon, using R.color.red
 * when selected and color_101010 otherwise. A tap marks as selected only the items equal to the
 * tapped one, and stores the tool in the shared model's gridCutTool. It then calls itemClick and
 * redraws every row, so the colors follow the new selection.
 */
package com.solraren.imgmeta.ui.app_fun.fun_2_cut

import android.view.View
import com.solraren.imagetool.util.setTintImage
import com.solraren.imgmeta.R
import com.solraren.imgmeta.model.GridCutTool
import com.solraren.imgmeta.model.ToolGatherModel
import com.solraren.sdk.base.BaseBindingAdapter
import com.solraren.sdk.base.BindingViewHolder
import com.solraren.component.utils.ResourceUtil
import databinding.ItemGridCutBinding
import org.jetbrains.anko.textColor

class GridCutAdapter constructor(
    val toolGatherModel: ToolGatherModel,
    val list: List<GridCutTool>,
    private val itemClick: () -> Unit = {}
) : BaseBindingAdapter<GridCutTool, ItemGridCutBinding>(
    list, R.layout.item_grid_cut
) {

    override fun convert(
        holder: BindingViewHolder<ItemGridCutBinding>,
        position: Int,
        item: GridCutTool
    ) {
        holder.binding.run {
            val mIvTopBg = ivIgcTop
            // The same color resource tints both the name text and the icon.
            val currentColorRes = if (item.isSelected) R.color.red else R.color.color_101010
            tvIgcName?.let {
                it.text = item.funType?.toolName ?: ""
                it.textColor = ResourceUtil.getColor(currentColorRes)
            }
            setTintImage(mIvTopBg, item.shapeRes, currentColorRes)
            viewIgcClick?.setOnClickListener {
                //选择 设置 点击事件回调
                selectTool(
                    item, it
                )
            }
        }
    }

    private fun selectTool(
        item: GridCutTool,
        view: View?
    ) {
        for (mineItem in getDataList()) {
            mineItem.isSelected = mineItem == item
        }
        //同步网格选择
        toolGatherModel.gridCutTool = item
        // itemClick runs after the model is updated, so the callback reads the newly chosen tool.
        itemClick()
        notifyDataSetChanged()
    }

}
