/*
 * Lists PayTypeModel entries as payment options. pay_type codes 1 and 2 get fixed string and icon
 * resources, and any other code shows pay_type_name with no icon. A row looks selected only when
 * it is both supported and selected. Tapping a supported row makes it the only selected entry,
 * calls itemClick and then rebinds all rows; taps on unsupported rows are ignored.
 */
package com.solraren.imgmeta.ui.vip.adapter

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solraren.imgmeta.R
import com.solraren.imgmeta.net.PayTypeModel

/**
 * 会员购买页的支付方式列表；点击可用的一项后只选中它，并交给 itemClick
 */
class PayMethodAdapter(
    list: ArrayList<PayTypeModel>,
    private val itemClick: (PayTypeModel) -> Unit
) : BaseQuickAdapter<PayTypeModel, BaseViewHolder>(R.layout.item_vip_pay_type, list) {

    /**
     * setList replaces the base adapter's data, which is the list the click loop iterates.
     */
    fun setData(list: ArrayList<PayTypeModel>) {
        setList(list)
    }

    override fun convert(holder: BaseViewHolder, item: PayTypeModel) {
        val tvTitle = holder.getView<AppCompatTextView>(R.id.tvTitle)
        val ivIcon = holder.getView<AppCompatImageView>(R.id.ivIcon)
        when (item.pay_type) {
            1 -> {
                tvTitle.text = context.getString(R.string.pay_ali)
                ivIcon.setImageResource(R.mipmap.icon_pay_ali)
            }
            2 -> {
                tvTitle.text = context.getString(R.string.pay_wx)
                ivIcon.setImageResource(R.mipmap.ic_pay_wx)
            }
            else -> {
                tvTitle.text = item.pay_type_name
                // The icon is cleared because a recycled row may still hold another type's icon.
                ivIcon.setImageDrawable(null)
            }
        }
        val selected = item.isSupport && item.selected
        tvTitle.setTextColor(ContextCompat.getColor(context, if (selected) R.color.color_1F4968 else R.color.color_777878))
        holder.itemView.setBackgroundResource(if (selected) R.drawable.shape_bg_cf5fccd_r6 else R.drawable.shape_bg_ceff1f2_r6)

        holder.itemView.setOnClickListener {
            if (!item.isSupport) return@setOnClickListener
            for (type in data) {
                // Uses an identity (===) comparison, so only this exact object is selected even if
                // another entry has equal fields.
                type.selected = type === item
            }
            // itemClick runs before the refresh, with the selection flags already updated.
            itemClick(item)
            notifyDataSetChanged()
        }
    }
}
