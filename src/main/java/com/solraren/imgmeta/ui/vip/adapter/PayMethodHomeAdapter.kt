/*
 * Binds payment-method rows for a BaseQuickAdapter list, turning each model's pay_type into a
 * title and icon and shading the row by whether it is supported and selected. Selection state
 * lives on the models themselves. Tapping a supported row makes it the selected entry, passes it
 * to the click callback, then redraws the whole list.
 */
package com.solraren.imgmeta.ui.vip.adapter

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import com.solraren.imgmeta.R
import com.solraren.imgmeta.net.PayTypeModel
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class PayMethodHomeAdapter(
    val click:(data:PayTypeModel)-> Unit = {}
) : BaseQuickAdapter<PayTypeModel, BaseViewHolder>(R.layout.item_vip_pay_type_home) {

    override fun convert(holder: BaseViewHolder, item: PayTypeModel) {
        val tvTitle = holder.itemView.findViewById<AppCompatTextView>(R.id.tvTitle)
        val ivIcon = holder.itemView.findViewById<AppCompatImageView>(R.id.ivIcon)
        // Any pay_type other than 1 or 2 keeps this default icon.
        var iconId = R.mipmap.ic_pay_wx
        var titleId = 0

        when (item.pay_type) {
            2 -> {
                titleId = R.string.pay_wx
                iconId = R.mipmap.ic_pay_wx
            }

            1 -> {
                titleId = R.string.pay_ali
                iconId = R.mipmap.icon_pay_ali
            }
        }

        // A pay_type other than 1 or 2 leaves titleId at 0, so no title text is shown for it.
        tvTitle.text = if (titleId != 0) context.getString(titleId) else ""

        ivIcon.setImageResource(iconId)

        // Text colour and background are chosen together, and an unsupported row always gets the
        // unselected look even when its selected flag is true.
        holder.itemView.setBackgroundResource(
            if (item.isSupport && item.selected) {
                tvTitle.setTextColor(ContextCompat.getColor(context, R.color.color_1F4968))
                R.drawable.shape_bg_cf5fccd_r6
            } else {
                tvTitle.setTextColor(ContextCompat.getColor(context, R.color.color_777878))
                R.drawable.shape_bg_ceff1f2_r6
            }
        )

        holder.itemView.setOnClickListener {
            if (!item.isSupport) {
                return@setOnClickListener
            }

            // This compares with ==, so every entry equal to item is marked selected.
            for (data in data) {
                data.selected = data == item
            }
            click(item)
            // A full refresh is needed because the previously selected row changed too, not only
            // the tapped one.
            notifyDataSetChanged()
        }
    }
}
