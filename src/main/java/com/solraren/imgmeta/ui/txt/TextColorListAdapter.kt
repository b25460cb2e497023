/*
 * Binds each TextColorModel to a swatch: the "all" entry shows the picker icon, and any other
 * entry parses its colour string into the background. A tap marks only that entry as selected,
 * refreshes every row and reports a colour int to onCheckListener.
 */
package com.solraren.imgmeta.ui.txt

import android.graphics.Color
import android.view.View
import com.solraren.frame.base.BaseRvAdapter
import com.solraren.frame.base.MyViewHolder
import com.solraren.imgmeta.R
import com.solraren.imgmeta.databinding.ItemColorsBinding

/**
 * 颜色列表：点中一项单选并回调颜色值；"all" 为自定义颜色，回调 -111
 */
class TextColorListAdapter(
    private val list: MutableList<TextColorModel>,
    private val onCheckListener: (Int) -> Unit
) : BaseRvAdapter<TextColorModel, ItemColorsBinding>(list, R.layout.item_colors) {

    override fun onBind(holder: MyViewHolder<ItemColorsBinding>, position: Int, data: TextColorModel) {
        val binding = holder.binding
        if (data.color == "all") {
            binding.colorImage.setImageResource(R.mipmap.icon_color_picker)
        } else {
            // The image is cleared because a recycled row may still show the picker icon.
            binding.colorImage.setImageDrawable(null)
            // Color.parseColor throws IllegalArgumentException on a string it cannot parse, so
            // every entry other than "all" must hold a valid colour.
            binding.colorImage.setBackgroundColor(Color.parseColor(data.color))
        }
        binding.selectImage.visibility = if (data.isSelected) View.VISIBLE else View.GONE
        binding.root.setOnClickListener {
            list.forEach { it.isSelected = it == data }
            notifyDataSetChanged()
            onCheckListener(if (data.color == "all") -111 else Color.parseColor(data.color))
        }
    }
}
