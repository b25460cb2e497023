/*
 * Binds each quality option to a row with its label, a tick when checked, and a divider hidden on
 * the first row. Tapping a row makes it the only checked item, redraws the list, and stores its id
 * under the key the activity reads on start.
 */
package com.solraren.imgmeta.ui.me.setting

import android.view.View

import com.solraren.component.utils.SpHelper
import com.solraren.frame.base.BaseRvAdapter
import com.solraren.frame.base.MyViewHolder
import com.solraren.imgmeta.R
import com.solraren.imgmeta.databinding.ItemPictureQualityBinding

class PictureQualityAdapter(list: MutableList<PictureQualityActivity.PictureQuality>) :
    BaseRvAdapter<PictureQualityActivity.PictureQuality, ItemPictureQualityBinding>(
        list, R.layout.item_picture_quality
    ) {

    override fun onBind(
        holder: MyViewHolder<ItemPictureQualityBinding>,
        position: Int,
        data: PictureQualityActivity.PictureQuality
    ) {
        holder.binding.apply {
            qualityText.text = data.txt
            if (position == 0) lineView.visibility = View.GONE
            checkImage.visibility = if (data.isCheck) View.VISIBLE else View.GONE

            // Select only the tapped option and persist its id
            rootLayout.setOnClickListener {
                getData().forEach { item ->
                    item.isCheck = (item == data)
                }
                notifyDataSetChanged()
                // The stored id decides which option is ticked the next time the activity's
                // onCreate runs.
                SpHelper.putLong("picture_saved_quality", data.id)
            }
        }
    }
}
