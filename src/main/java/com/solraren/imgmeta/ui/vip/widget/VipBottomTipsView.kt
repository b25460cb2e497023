/*
 * Inflates the purchase page tips layout and copies the optional tips attribute from XML into
 * tvTips.
 */
package com.solraren.imgmeta.ui.vip.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import com.solraren.imgmeta.R

/**
 * 会员购买页底部提示，文字取自属性 tips，显示在 item_vip_pay_tips 的 tvTips 中
 */
class VipBottomTipsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    init {
        LayoutInflater.from(context).inflate(R.layout.item_vip_pay_tips, this, true)
        val ta = context.obtainStyledAttributes(attrs, R.styleable.VipBottomTipsView)
        // Without a tips attribute, tvTips keeps the text its layout sets; recycle runs on both
        // paths.
        ta.getString(R.styleable.VipBottomTipsView_tips)?.let {
            findViewById<TextView>(R.id.tvTips).text = it
        }
        ta.recycle()
    }
}
