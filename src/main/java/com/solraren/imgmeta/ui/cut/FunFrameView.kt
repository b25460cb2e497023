/*
 * Builds in code a frame that holds a single list, rvFun, which fills the whole frame and scrolls
 * vertically by default through its LinearLayoutManager.
 */
package com.solraren.imgmeta.ui.cut

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solraren.imgmeta.R

/**
 * 功能面板：竖向列表 rvFun 承载各项设置（文字、颜色、滑杆、选图）
 */
class FunFrameView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    val rvFun: RecyclerView = RecyclerView(context).apply {
        // The id lets findViewById(R.id.rvFun) find the list, and lets Android save and restore
        // its state, such as its scroll position.
        id = R.id.rvFun
        layoutManager = LinearLayoutManager(context)
    }

    init {
        addView(rvFun, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }
}
