/*
 * Binds each crop-mode entry to an icon and a label. The icon is sized by the entry's aspect
 * ratio, and both icon and label are tinted red when the entry is selected. A tap reports the
 * entry and its bound position to the selected callback, then makes it the only selected entry and
 * redraws the whole list.
 */
package com.solraren.imgmeta.ui.cut

import androidx.constraintlayout.widget.ConstraintLayout
import com.solraren.component.utils.ResourceUtil
import com.solraren.frame.base.BaseRvAdapter
import com.solraren.frame.base.MyViewHolder
import com.solraren.frame.util.LanguageUtil
import com.solraren.frame.util.dpToPx
import com.solraren.imagetool.util.setImageViewTint
import com.solraren.imgmeta.R
import com.solraren.imgmeta.databinding.ItemCutBinding
import org.jetbrains.anko.textColor

class CutModeSelectAdapter(
    list: MutableList<CutModeModel>,
    val selected: ((CutModeModel, Int) -> Unit)
) :
    BaseRvAdapter<CutModeModel, ItemCutBinding>(list, R.layout.item_cut) {

    override fun onBind(holder: MyViewHolder<ItemCutBinding>, position: Int, data: CutModeModel) {
        //设定一个基准值
        val baseSize = 50f.dpToPx()

        //设置控件显示比例
        holder.binding.ivIcTop.layoutParams =
            (holder.binding.ivIcTop.layoutParams as ConstraintLayout.LayoutParams).apply {
                // A wider entry gets a 50dp width and a proportional height, so ratio 2 gives 50dp
                // by 25dp. A taller entry fixes the height instead. A ratio of zero or below
                // leaves the size as it was.
                if (data.ratio > 1f) {
                    //横屏的
                    width = baseSize
                    height = (baseSize / data.ratio).toInt()
                } else if (data.ratio > 0f) {
                    //竖屏的
                    height = baseSize
                    width = (baseSize * data.ratio).toInt()
                }
            }

        // Screen entries show only the mode text. Other entries with both pixel sizes positive
        // show text such as "1080x1920", with the mode text on a second line unless the language
        // is English.
        holder.binding.tvIcContent.text = if (data.isScreen) {
            data.mode
        } else {
            //这里还要关注下图片是否是订制的尺寸

            if (data.widthPx > 0 && data.heightPx > 0) {
                val sizeInfo = "${data.widthPx}x${data.heightPx}"
                if (LanguageUtil.isEnglish()) {
                    sizeInfo
                } else {
                    "$sizeInfo\n${data.mode}"
                }
            } else {
                data.mode
            }
        }


        //选择的图片
        var point = R.drawable.cut_size_shape

        //默认图片
        if (data.mode == ResourceUtil.getString(R.string.cut_type_ori)) {
            // The original and free modes are recognised by matching the localised strings. They
            // get their own icon and a square 1.15 or 1.35 times the base size, which replaces the
            // ratio-based size set above.
            point = R.mipmap.icon_cut_ori
            holder.binding.ivIcTop.layoutParams =
                (holder.binding.ivIcTop.layoutParams as ConstraintLayout.LayoutParams).apply {
                    val img = (baseSize * 1.15f).toInt()
                    width = img
                    height = img
                }
        }

        //自由裁剪
        if (data.mode == ResourceUtil.getString(R.string.cut_type_free)) {
            point = R.mipmap.icon_cut_free
            holder.binding.ivIcTop.layoutParams =
                (holder.binding.ivIcTop.layoutParams as ConstraintLayout.LayoutParams).apply {
                    val img = (baseSize * 1.35f).toInt()
                    width = img
                    height = img
                }
        }


        if (data.isSelected) {
            holder.binding.tvIcContent.textColor = ResourceUtil.getColor(R.color.red)
            holder.binding.ivIcTop.setImageViewTint(point, R.color.red)
        } else {
            holder.binding.tvIcContent.textColor = ResourceUtil.getColor(R.color.color_333333)
            holder.binding.ivIcTop.setImageViewTint(point, R.color.color_333333)
        }

        holder.binding.rootLayout.setOnClickListener {
            // The callback runs before the flags change, and the position is the one captured at
            // bind time. Each entry's flag is then set by equality with this entry.
            selected.invoke(data, position)
            //设定选中状态
            getData().forEach { it.isSelected = it == data }
            notifyDataSetChanged()
        }

    }
}
