/*
 * Shows each FormatSupportModel as a row with its type's tool name, in red on a selected
 * background when isSelected and plain otherwise. A tap passes the row's type to the callback
 * given at construction, then makes the tapped model the selected one in the shared list and
 * redraws every row.
 */
package com.solraren.imgmeta.ui.format

import com.solraren.component.utils.ResourceUtil
import com.solraren.frame.base.BaseRvAdapter
import com.solraren.frame.base.MyViewHolder
import com.solraren.imgmeta.R
import com.solraren.imgmeta.databinding.ItemFormatChangeBinding
import com.solraren.imgmeta.ui.tools.ToolsFunType
import org.jetbrains.anko.textColor

class FormatChangeAdapter(
    private val list: MutableList<FormatSupportModel>,
    onclick: (type: ToolsFunType?) -> Unit
) : BaseRvAdapter<FormatSupportModel, ItemFormatChangeBinding>(
    list, R.layout.item_format_change
) {
    private var itemClickListener: (type: ToolsFunType?) -> Unit = onclick

    override fun onBind(
        holder: MyViewHolder<ItemFormatChangeBinding>,
        position: Int,
        data: FormatSupportModel
    ) {
        // contentText is nullable on the binding, so a row without it gets no text, style or click
        // handler.
        holder.binding.contentText?.apply {
            text = data.type?.toolName
            if (data.isSelected) {//选中
                background = ResourceUtil.getDrawable(R.drawable.shape_red_btn_selected)
                textColor = ResourceUtil.getColor(
                    R.color.red
                )
            } else {//未选中
                // Both branches set background and colour because holders are reused, and a reused
                // row would otherwise keep a previous row's selected style.
                background = null
                textColor = ResourceUtil.getColor(R.color.color_333333)
            }

            setOnClickListener {
                // The callback runs before the selection changes, so code reading the list inside
                // it still sees the old selection.
                itemClickListener(data.type)
                list.forEach {
                    // Matching uses equals, so every model equal to the tapped one is marked
                    // selected and all others are cleared.
                    it.isSelected = (it == data)
                }
                // A full refresh is needed because the row that was selected before may be
                // anywhere in the list and must lose its style.
                notifyDataSetChanged()
            }
        }
    }
}
