/*
 * Inflates the title layout into itself, reads the picTitle, selectPicBg and showPic attributes
 * once in init, and starts unselected. setItemSelected changes text color, weight and background
 * together, so the three always match the selected state.
 */
package com.solraren.imgmeta.ui.cut

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.solraren.imgmeta.R
import com.solraren.imgmeta.databinding.LayoutTitleBisectItemBinding

/**
 * 标题切换的一项：文字加可选图片，选中时文字加粗变色并换上 selectPicBg 背景
 */
class PicTitleItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val binding = LayoutTitleBisectItemBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Null when selectPicBg is not set, so a selected item then shows no background, the same as
     * an unselected one.
     */
    private val selectBg: Drawable?

    init {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.PicTitleItemView)
        // The title is set only when the attribute exists, so otherwise the inflated layout's own
        // text stays.
        ta.getString(R.styleable.PicTitleItemView_picTitle)?.let { binding.tvTitle.text = it }
        selectBg = ta.getDrawable(R.styleable.PicTitleItemView_selectPicBg)
        showImg(ta.getBoolean(R.styleable.PicTitleItemView_showPic, false))
        // All attribute reads happen before recycle, since the TypedArray must not be used after
        // it.
        ta.recycle()
        setItemSelected(false)
    }

    fun setText(text: String?) {
        binding.tvTitle.text = text
    }

    fun getText(): String? = binding.tvTitle.text?.toString()

    fun setItemSelected(selected: Boolean) {
        // Also sets the view's own selected state, which a ViewGroup passes on to its children.
        isSelected = selected
        binding.tvTitle.setTextColor(ContextCompat.getColor(context, if (selected) R.color.black else R.color.color_9a9a9a))
        binding.tvTitle.typeface = if (selected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        binding.itemLayout.background = if (selected) selectBg else null
    }

    fun showImg(show: Boolean) {
        binding.ivIcon.visibility = if (show) View.VISIBLE else View.GONE
    }
}
