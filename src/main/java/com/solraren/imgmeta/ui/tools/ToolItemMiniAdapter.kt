/*
 * Binds each ToolsType to a home-grid cell that shows an icon and the type's toolName, and sends
 * taps on the llIpt view to the click callback with that item. The incoming list is copied into a
 * mutable list for the base adapter.
 */
package com.solraren.imgmeta.ui.tools

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solraren.imgmeta.R
import com.solraren.imgmeta.config.ToolsType

/**
 * 首页工具列表：图标（按 ToolsType 顺序 ic_tool_0..11）与名称，点击打开对应功能
 */
class ToolItemMiniAdapter(list: List<ToolsType>, private val click: (ToolsType) -> Unit) :
    BaseQuickAdapter<ToolsType, BaseViewHolder>(R.layout.item_tool_home_mini, list.toMutableList()) {

    /**
     * Indexed by ToolsType.ordinal, so the order here must match the enum order, and an ordinal of
     * 12 or more would throw.
     */
    private val icons = intArrayOf(
        R.mipmap.ic_tool_0, R.mipmap.ic_tool_1, R.mipmap.ic_tool_2, R.mipmap.ic_tool_3,
        R.mipmap.ic_tool_4, R.mipmap.ic_tool_5, R.mipmap.ic_tool_6, R.mipmap.ic_tool_7,
        R.mipmap.ic_tool_8, R.mipmap.ic_tool_9, R.mipmap.ic_tool_10, R.mipmap.ic_tool_11
    )

    override fun convert(holder: BaseViewHolder, item: ToolsType) {
        holder.setImageResource(R.id.ivIptIcon, icons[item.ordinal])
        holder.setText(R.id.tvIptTitle, item.toolName)
        holder.getView<android.view.View>(R.id.llIpt).setOnClickListener { click(item) }
    }
}
