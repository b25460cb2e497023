/*
 * Shows the membership benefit list. Each item is a string resource id that convert sets as the
 * row's text, and the given list is copied into a mutable one.
 */
package com.solraren.imgmeta.ui.vip.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solraren.imgmeta.R

/**
 * 会员权益列表，每项为一条文字资源
 */
class VipFunAdapter(funResList: List<Int>) :
    BaseQuickAdapter<Int, BaseViewHolder>(R.layout.item_vip_fun, funResList.toMutableList()) {

    override fun convert(holder: BaseViewHolder, item: Int) {
        holder.getView<TextView>(R.id.tvFunName).setText(item)
    }
}
