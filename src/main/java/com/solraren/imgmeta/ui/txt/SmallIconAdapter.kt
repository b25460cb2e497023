/*
 * Shows SmallIconModel icons as plain ImageViews and turns taps into selection changes on the
 * models themselves. In multi mode a tap flips only that item; otherwise it selects that item and
 * clears all others. The adapter refreshes every row and then calls onClick with the tapped item,
 * so the callback already sees the new flags.
 */
package com.solraren.imgmeta.ui.txt

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.solraren.imgmeta.R

/**
 * 小图标列表（item_icon_section）：multi 为 true 时每项单独开关（样式），否则单选（排列方式）
 */
class SmallIconAdapter(
    private var list: MutableList<SmallIconModel>,
    private val multi: Boolean,
    private val onClick: (SmallIconModel) -> Unit
) : RecyclerView.Adapter<SmallIconAdapter.Holder>() {

    class Holder(val icon: ImageView) : RecyclerView.ViewHolder(icon)

    /**
     * The item layout's root must be an ImageView, or this cast throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_icon_section, parent, false) as ImageView)

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = list[position]
        holder.icon.setImageResource(item.iconRes)
        holder.icon.isSelected = item.isSelected
        holder.icon.setOnClickListener {
            if (multi) {
                item.isSelected = !item.isSelected
            } else {
                // Selection lives in the models, so the caller's list reflects the tap as well.
                list.forEach { it.isSelected = it == item }
            }
            notifyDataSetChanged()
            onClick(item)
        }
    }

    override fun getItemCount(): Int = list.size

    /**
     * Swaps the backing list reference; later taps mutate the new list.
     */
    fun updateList(list: MutableList<SmallIconModel>) {
        this.list = list
        notifyDataSetChanged()
    }
}
