/*
 * Binds each GridCutTool to a row showing its tool name and shape icon, tinted red when selected
 * and dark otherwise. Tapping a row clears the flag on every other entry, stores the tapped tool
 * on the shared ToolGatherModel and calls itemClick. It then redraws all rows, so the previously
 * selected row loses its highlight too.
 */
package com.solraren.imgmeta.ui.cut

import com.solraren.component.utils.ResourceUtil
import com.solraren.frame.base.BaseRvAdapter
import com.solraren.frame.base.MyViewHolder
import com.solraren.imagetool.util.setImageViewTint
import com.solraren.imgmeta.R
import com.solraren.imgmeta.databinding.ItemGridCutBinding
import com.solraren.imgmeta.model.GridCutTool
import com.solraren.imgmeta.model.ToolGatherModel

class GridCutAdapter(
    val toolGatherModel: ToolGatherModel,
    val list:MutableList<GridCutTool>,
    private val itemClick:()-> Unit = {}
):
    BaseRvAdapter<GridCutTool,ItemGridCutBinding>(list,R.layout.item_grid_cut){

    override fun onBind(holder: MyViewHolder<ItemGridCutBinding>, position: Int, data: GridCutTool) {
        with(holder.binding){
            contentText?.text = data.funType?.toolName ?: ""
            // The color resource id feeds both the text color and the icon tint, so text and icon
            // always match.
            val color = if(data.isSelected) R.color.red else R.color.color_101010
            contentText?.setTextColor(ResourceUtil.getColor(color))

            ivIgcTop.setImageViewTint(data.shapeRes,color)

            rootLayout?.setOnClickListener {
                // only the tapped tool stays selected
                getData().forEach {
                    it.isSelected = it == data
                }
                toolGatherModel.gridCutTool = data
                itemClick.invoke()
                notifyDataSetChanged()
            }
        }
    }
}
