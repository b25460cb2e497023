/*
 * Adapter base that, once attached to a RecyclerView, turns off change animations on its item
 * animator so a single-item rebind happens in place.
 */
package com.solraren.frame.base

import androidx.annotation.LayoutRes
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

/**
 * 单项刷新时不闪烁的适配器：关闭列表的更新动画，notifyItemChanged 只重绑该项
 */
abstract class BaseUnRefreshAdapter<T, B : ViewDataBinding>(data: MutableList<T>, @LayoutRes layoutId: Int) :
    BaseRvAdapter<T, B>(data, layoutId) {

    /**
     * The flag is set on the list's animator, so it stays off even if another adapter is set
     * later. Animators that are not a SimpleItemAnimator are left as they are.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        (recyclerView.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
    }
}
