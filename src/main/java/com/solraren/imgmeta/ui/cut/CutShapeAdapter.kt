/*
 * Shows each crop-shape entry as a 50dp square icon drawn from its shape resource, with its tool
 * name below. Both are tinted red when the entry is selected and dark grey otherwise. A tap passes
 * the entry to the selected callback, then makes it the only selected entry and redraws every row.
 */
package com.solraren.imgmeta.ui.cut

import androidx.constraintlayout.widget.ConstraintLayout
import com.solraren.component.utils.ResourceUtil
import com.solraren.frame.base.BaseRvAdapter
import com.solraren.frame.base.MyViewHolder
import com.solraren.frame.util.dpToPx
import com.solraren.imagetool.util.setImageViewTint
import com.solraren.imgmeta.R
import com.solraren.imgmeta.databinding.ItemCutBinding
import org.jetbrains.anko.textColor

class CutShapeAdapter(
    list: MutableList<CutShapeModel>,
    val selected: ((CutShapeModel) -> Unit)
) :
    BaseRvAdapter<CutShapeModel, ItemCutBinding>(list, R.layout.item_cut) {

    override fun onBind(holder: MyViewHolder<ItemCutBinding>, position: Int, data: CutShapeModel) {
        val point = data.shapeRes

        //设定一个基准值
        holder.binding.ivIcTop?.layoutParams =
            (holder.binding.ivIcTop?.layoutParams as ConstraintLayout.LayoutParams).apply {
                val back = 50f.dpToPx()
                width = back
                height = back
            }

        // A null funType leaves the label text null.
        holder.binding.tvIcContent?.text = data.funType?.toolName

        if (data.isSelected) {
            holder.binding.tvIcContent?.textColor = ResourceUtil.getColor(R.color.red)
            holder.binding.ivIcTop.setImageViewTint(point, R.color.red)
        } else {
            holder.binding.tvIcContent?.textColor = ResourceUtil.getColor(R.color.color_333333)
            holder.binding.ivIcTop.setImageViewTint(point, R.color.color_333333)
        }

        holder.binding.rootLayout?.setOnClickListener {
            selected.invoke(data)
            //设定选中状态
            getData().forEach { it.isSelected = it == data }
            notifyDataSetChanged()
        }
    }
}
