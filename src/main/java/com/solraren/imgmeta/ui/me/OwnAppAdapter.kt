/*
 * Binds promoted app entries to item_me_own_app rows, showing an icon loaded with Glide, a title
 * and a description. A divider is hidden on the first row. Tapping a row opens the market page for
 * that entry's package name and then logs an analytics event tagged with its title.
 */
package com.solraren.imgmeta.ui.me

import analytics.OtherEvents
import android.view.View
import com.solraren.component.utils.AppMarketUtils
import com.solraren.frame.base.BaseRvAdapter
import com.solraren.frame.base.MyViewHolder
import com.solraren.imgmeta.R
import com.solraren.imgmeta.databinding.ItemMeOwnAppBinding
import com.solraren.imgmeta.model.OwnAppModel
import com.solraren.component.BayesLog
import com.bumptech.glide.Glide

class OwnAppAdapter(val list: ArrayList<OwnAppModel>) :
    BaseRvAdapter<OwnAppModel, ItemMeOwnAppBinding>(list, R.layout.item_me_own_app) {


    private fun reportClick(msg: String) {
        BayesLog.debug(msg)
        OtherEvents.logEvent("主页", "个人中心底部推广点击", msg)
    }

    override fun onBind(
        holder: MyViewHolder<ItemMeOwnAppBinding>,
        position: Int,
        data: OwnAppModel
    ) {
        holder.binding.apply {
            data.iconRes.let {
                Glide.with(getContext())
                    .load(it).into(iconImage)
            }
            nameText.text = data.title
            detailText.text = data.desc
            // the first item has no divider line
            val lineV: Int = if (position == 0) {
                View.GONE
            } else {
                View.VISIBLE
            }
            // Dividers appear only between rows: with rows 0, 1 and 2, row 0 hides its line while
            // rows 1 and 2 show theirs.
            lineView.visibility = lineV


            rootLayout.setOnClickListener {
                // No click throttle is applied here, so each quick repeated tap opens the market
                // again and logs another event.
                AppMarketUtils.openMarketForPackage(
                    getContext(),
                    data.pkgName
                )
                reportClick("个人中心底部推广点击-" + data.title)
            }
        }
    }


}
