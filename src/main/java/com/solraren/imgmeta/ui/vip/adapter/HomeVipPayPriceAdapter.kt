/*
 * Binds each price option to a row, building a title from its name, price and optional unit, and
 * showing a struck-through original price only when type is 100. The row's background, point icon
 * and text colours follow its isSelected flag. Tapping an unselected row makes it the only
 * selected entry in the data list, redraws every row and then passes the model to onClick; tapping
 * the selected row does nothing.
 */
package com.solraren.imgmeta.ui.vip.adapter

import android.graphics.Paint
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.solraren.frame.base.BaseRvAdapter
import com.solraren.imgmeta.R
import com.solraren.imgmeta.net.PayPriceModel

class HomeVipPayPriceAdapter(
        val list: ArrayList<PayPriceModel>, var onClick: (PayPriceModel) -> Unit = {}
) : BaseRvAdapter<PayPriceModel>(list, R.layout.item_hv_price)
{
    override fun onBind(holderView: View, position: Int, current: PayPriceModel)
    {
        // The unit suffix is added only when measurement is non-empty, so type_name "Monthly",
        // price 18 and measurement "month" give "Monthly ¥18 /month", while an empty measurement
        // gives "Monthly ¥18".
        val mea = if (!TextUtils.isEmpty(current.measurement)) {
            " /" + current.measurement
        }
        else {
            ""
        }
        val txtTitle = "${current.type_name} ¥${current.price}$mea"
        holderView.findViewById<TextView>(R.id.tv_ihv_name).text = txtTitle

        val txtOld = "(原价¥${current.original_price})"
        if (100 == current.type) {
            holderView.findViewById<TextView>(R.id.tv_ihv_vice).apply {
                text = txtOld
                // Assigning paintFlags replaces every existing flag with strike-through alone,
                // which is why anti-aliasing is switched back on in the next line.
                paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
                paint.isAntiAlias = true
                visibility = View.VISIBLE
            }
        }
        else {
            holderView.findViewById<TextView>(R.id.tv_ihv_vice).visibility = View.GONE
        }

        if (current.isSelected) {
            holderView.findViewById<ConstraintLayout>(R.id.item_ihv).background =
                    ContextCompat.getDrawable(holderView.context, R.drawable.bg_select_hv_price)
            holderView.findViewById<ImageView>(R.id.iv_ihv_point).setImageResource(R.mipmap.hv_i_point)
            holderView.findViewById<TextView>(R.id.tv_ihv_name)
                    .setTextColor(ContextCompat.getColor(holderView.context, R.color.white))
            holderView.findViewById<TextView>(R.id.tv_ihv_vice)
                    .setTextColor(ContextCompat.getColor(holderView.context, R.color.white))
        }
        else {
            holderView.findViewById<ConstraintLayout>(R.id.item_ihv).background =
                    ContextCompat.getDrawable(holderView.context, R.drawable.bg_unselect_hv_price)
            holderView.findViewById<ImageView>(R.id.iv_ihv_point)
                    .setImageResource(R.mipmap.hv_i_point_2)
            holderView.findViewById<TextView>(R.id.tv_ihv_name)
                    .setTextColor(ContextCompat.getColor(holderView.context, R.color.hv_i_txt))
            holderView.findViewById<TextView>(R.id.tv_ihv_vice)
                    .setTextColor(ContextCompat.getColor(holderView.context, R.color.hv_i_txt))
        }

        holderView.findViewById<ConstraintLayout>(R.id.item_ihv).setOnClickListener {
            if (!current.isSelected) {
                getDataList().forEach {
                    // Identity comparison clears every other flag and leaves only the tapped model
                    // selected, even if two models are equal by value.
                    it.isSelected = it === current
                }
                // A full refresh also redraws the previously selected row, wherever it sits, in
                // its unselected style before onClick runs.
                notifyDataSetChanged()
                onClick(current)
            }
        }
    }
}
