/*
 * Binds each payment method to a row that shows its name and an icon chosen by pay_type. A row has
 * three visual states: supported and selected, supported and unselected, or unsupported with a
 * faded grey icon and grey text. Selection is held in each model's selected flag, so those flags
 * decide how every row is drawn after a refresh.
 */
package com.solraren.imgmeta.ui.vip.adapter

import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.solraren.frame.base.BaseRvAdapter
import com.solraren.imagetool.util.setFadedTintedIcon
import com.solraren.imagetool.util.setTintedIcon
import com.solraren.imgmeta.R
import com.solraren.imgmeta.net.PayTypeModel

class HomeVipPayTypeAdapter(
        val list: ArrayList<PayTypeModel>, val click: (PayTypeModel) -> Unit = {}
) : BaseRvAdapter<PayTypeModel>(list, R.layout.item_hv_pay)
{
    override fun onBind(holderView: View, position: Int, current: PayTypeModel)
    {
        // 支付方式（1：支付宝支付 2：微信支付 其他：华为支付）
        holderView.findViewById<TextView>(R.id.tv_ihv_pt).text = current.pay_type_name

        // Only pay_type values 1 and 2 get their own icons; any other value, including an
        // unexpected code, falls back to the third icon.
        val res = if (current.pay_type == 1) {
            R.mipmap.icon_pay_ali
        }
        else if (current.pay_type == 2) {
            R.mipmap.icon_pay_vx
        }
        else {
            R.mipmap.icon_pay_huawei
        }

        if (current.isSupport) {
            setTintedIcon(holderView.findViewById(R.id.tv_ihv_pt), res, R.color.black, false)
            if (current.selected) {
                holderView.findViewById<TextView>(R.id.tv_ihv_pt).background =
                        ContextCompat.getDrawable(holderView.context, R.drawable.bg_select_hv_price)
                holderView.findViewById<TextView>(R.id.tv_ihv_pt).setTextColor(ContextCompat.getColor(holderView.context, R.color.white))
            }
            else {
                holderView.findViewById<TextView>(R.id.tv_ihv_pt).background =
                        ContextCompat.getDrawable(holderView.context, R.drawable.bg_unselect_hv_price)
                holderView.findViewById<TextView>(R.id.tv_ihv_pt).setTextColor(ContextCompat.getColor(holderView.context, R.color.black))
            }
        }
        else {
            // An unsupported item ignores its selected flag and always draws the unselected
            // background, so it never looks chosen even if the flag is set.
            setFadedTintedIcon(holderView.findViewById(R.id.tv_ihv_pt), res, R.color.faderrGrey)
            holderView.findViewById<TextView>(R.id.tv_ihv_pt).background =
                    ContextCompat.getDrawable(holderView.context, R.drawable.bg_unselect_hv_price)
            holderView.findViewById<TextView>(R.id.tv_ihv_pt).setTextColor(ContextCompat.getColor(holderView.context, R.color.faderrGrey))
        }

        // Unlike the price list, this runs on every tap on a supported item, including an already
        // selected one, so the callback can fire repeatedly; taps on unsupported types are ignored.
        holderView.findViewById<TextView>(R.id.tv_ihv_pt).setOnClickListener {
            if (!current.isSupport) return@setOnClickListener
            getDataList().forEach {
                // Identity comparison leaves only the tapped model selected, and the full refresh
                // that follows redraws the previously selected row as well before click receives
                // the model.
                it.selected = it === current
            }
            notifyDataSetChanged()
            click(current)
        }

    }
}
