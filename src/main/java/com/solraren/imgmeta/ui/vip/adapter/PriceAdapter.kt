/*
 * Binds VIP price cards from PayPriceModel through BaseRvAdapter's view binding. Each card shows a
 * currency tag that falls back to a default string, an optional recommendation badge, a
 * struck-through original price or a fixed comment line, and the current price. The price text and
 * tag sizes depend on mMaxLength, which setMaxLength sets and onBind reads. Tapping an unselected
 * card makes it the only selected item, calls onClick and redraws every card.
 */
package com.solraren.imgmeta.ui.vip.adapter

import android.graphics.Paint
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import com.solraren.component.BayesLog
import com.solraren.component.utils.ResourceUtil
import com.solraren.frame.base.BaseRvAdapter
import com.solraren.frame.base.MyViewHolder
import com.solraren.frame.util.BitmapScaleUtils
import com.solraren.imgmeta.R
import com.solraren.imgmeta.databinding.ItemVipPriceBinding
import com.solraren.imgmeta.net.PayPriceModel

class PriceAdapter(
    list: List<PayPriceModel>, private var onClick: (item: PayPriceModel) -> Unit
) : BaseRvAdapter<PayPriceModel, ItemVipPriceBinding>(list, R.layout.item_vip_price) {

    /**
     * Starts at 0, so cards bound before setMaxLength is called get the largest price sizes. It is
     * one value for the whole adapter, so every card shares the same sizing.
     */
    private var mMaxLength: Int = 0

    override fun onBind(
        holder: MyViewHolder<ItemVipPriceBinding>, position: Int, data: PayPriceModel
    ) {
        val binding = holder.binding
        if (data.isSelected) {
            binding.bgView.background = ContextCompat.getDrawable(getContext(), R.drawable.bg_vip_price)
            binding.priceText.setTextColor(ContextCompat.getColor(getContext(), R.color.blue_dark))
            binding.priceIconText.setTextColor(ContextCompat.getColor(getContext(), R.color.blue_dark))
        } else {
            binding.bgView.background =
                ContextCompat.getDrawable(getContext(), R.drawable.bg_vip_price_unsel)
            binding.priceText.setTextColor(ContextCompat.getColor(getContext(), R.color.black))
            binding.priceIconText.setTextColor(ContextCompat.getColor(getContext(), R.color.black))
        }

        var priceTypeTag: String = data.currency
        // The fallback tag is compared again further down to decide whether the original price
        // line is shown.
        if (priceTypeTag.isEmpty()) {
            priceTypeTag = ResourceUtil.getString(R.string.price_type_tag)
        }
        binding.priceIconText.text = priceTypeTag
        val hotText = binding.hotText
        if (!TextUtils.isEmpty(data.recommend_reason)) {
            hotText.visibility = View.VISIBLE
            hotText.text = data.recommend_reason
        } else {
            // INVISIBLE rather than GONE keeps the badge's space, so cards with and without a
            // badge stay the same height.
            hotText.visibility = View.INVISIBLE
        }

        binding.titleText.text = data.type_name

        // The line is built as label, then tag, then original_price. For example, tag T and
        // original_price 30 give label followed by "T30".
        val stringBuffer = StringBuffer()
        stringBuffer.append(ResourceUtil.getString(R.string.vip_pay_ori))
        stringBuffer.append(priceTypeTag)
        stringBuffer.append(data.original_price)
        val oriText = binding.oriPriceText
        // Assigning the flags replaces any others the paint had, which is why anti-aliasing is
        // switched back on right after.
        oriText.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
        oriText.paint.isAntiAlias = true
        oriText.text = stringBuffer

        val priceString: String = BitmapScaleUtils.trimPriceZeros(data.price)
        val layoutParams: ViewGroup.MarginLayoutParams =
            binding.priceIconText.layoutParams as ViewGroup.MarginLayoutParams
        val priceSize: Float
        val iconSize: Float
        val margin: Float
        // Worked cases: mMaxLength 6 or more gives sizes 6/4 with margin 2. A value of 4 or 5
        // gives 7/4 with margin 4. A value of 3 or less, including the unset 0, gives 10/7 with
        // margin 4.
        if (mMaxLength > 5) {
            //大于5位
            priceSize = 6f
            iconSize = 4f
            margin = 2f
        } else if (mMaxLength > 3) {
            //大于3位
            priceSize = 7f
            iconSize = 4f
            margin = 4f
        } else {
            priceSize = 10f
            iconSize = 7f
            margin = 4f
        }
        binding.priceText.textSize = BitmapScaleUtils.spToPx(getContext(), priceSize)
        binding.priceIconText.textSize = BitmapScaleUtils.spToPx(getContext(), iconSize)
        // The tag's bottom margin changes with the sizes so the tag sits level with the price
        // text.
        layoutParams.bottomMargin = BitmapScaleUtils.dpToPx(getContext(), margin)
        binding.priceIconText.layoutParams = layoutParams
        binding.priceText.text = priceString

        // 是否有固定扩展文案
        if (!TextUtils.isEmpty(data.price_comments)) {
            binding.oriPriceText.visibility = View.GONE
            binding.extendText.visibility = View.VISIBLE
            binding.extendText.text = data.price_comments
        } else {
            //没有扩展文案 判断是否默认单位
            binding.oriPriceText.visibility =
                if (priceTypeTag != ResourceUtil.getString(R.string.price_type_tag)) View.GONE else View.VISIBLE
            binding.extendText.visibility = View.GONE
        }

        binding.bgView.setOnClickListener {
            // Tapping the card that is already selected does nothing, so onClick is not fired
            // twice for the same choice.
            if (data.isSelected) return@setOnClickListener
            for (item in getData()) {
                // Identity (===) is used, so only this exact object ends up selected even if
                // another entry holds equal values.
                item.isSelected = item === data
            }
            onClick(data)
            // Every card is rebound because the previous selection's look must change as well.
            notifyDataSetChanged()
        }
    }

    /**
     * Only stores the value. Cards already on screen keep their old sizes until they are bound
     * again.
     */
    fun setMaxLength(length: Int) {
        mMaxLength = length
        BayesLog.debug("bayes_log_pay", "----mMaxLength:$mMaxLength")
    }

}
