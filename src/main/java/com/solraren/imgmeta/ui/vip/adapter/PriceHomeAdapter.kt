/*
 * Binds the plan list of the home membership popup. Each row shows the plan name, a currency tag
 * and the trimmed price, and a tap marks the row selected, reports it to click and redraws that
 * row.
 */
package com.solraren.imgmeta.ui.vip.adapter

import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solraren.component.utils.ResourceUtil
import com.solraren.frame.util.BitmapScaleUtils
import com.solraren.imgmeta.R
import com.solraren.imgmeta.net.PayPriceModel

/**
 * 首页会员弹窗的套餐列表；点击一项时选中它并交给 click（商品与下标）
 */
class PriceHomeAdapter(
    private val click: (PayPriceModel, Int) -> Unit
) : BaseQuickAdapter<PayPriceModel, BaseViewHolder>(R.layout.item_vip_price_home) {

    override fun convert(holder: BaseViewHolder, item: PayPriceModel) {
        // An empty currency falls back to the price_type_tag string, so rows without a currency
        // still get a tag.
        val tag = item.currency.ifEmpty { ResourceUtil.getString(R.string.price_type_tag) }
        holder.getView<TextView>(R.id.tvTitle).text =
            item.type_name + " " + tag + BitmapScaleUtils.trimPriceZeros(item.price)
        holder.getView<AppCompatImageView>(R.id.ivCheck).isSelected = item.isSelected
        holder.itemView.setOnClickListener {
            val position = holder.bindingAdapterPosition
            // Only the tapped row is set and redrawn here; any other row's isSelected is left to
            // click.
            item.isSelected = true
            click(item, position)
            notifyItemChanged(position)
        }
    }
}
