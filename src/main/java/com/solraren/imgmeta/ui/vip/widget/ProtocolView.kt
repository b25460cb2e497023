/*
 * Shows the purchase page protocol text by inflating item_protocol into itself; it reads no custom
 * attributes.
 */
package com.solraren.imgmeta.ui.vip.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.solraren.imgmeta.R

/**
 * 会员购买页底部的协议说明，内容见 item_protocol
 */
class ProtocolView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    init {
        LayoutInflater.from(context).inflate(R.layout.item_protocol, this, true)
    }
}
