/*
 * Base fragment that inflates its data binding layout from layoutId and passes the binding to
 * onBindingCreated while still inside onCreateView. It returns the binding's root as the fragment
 * view, and also keeps a page name and a typed view of the host activity.
 */
package com.solraren.frame.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import com.solraren.component.activity.base.BasicActivity

/**
 * Fragment 基类：用 layoutId 的 data binding 布局创建页面，创建后回调 onBindingCreated
 */
abstract class BaseFragment<B : ViewDataBinding>(@LayoutRes private val layoutId: Int) : Fragment() {

    /** 页面名称，用于统计 */
    private var mPageName = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToParent is false because the fragment manager adds the returned view to the
        // container itself.
        val binding = DataBindingUtil.inflate<B>(inflater, layoutId, container, false)
        onBindingCreated(binding)
        return binding.root
    }

    open fun onBindingCreated(binding: B?) {}

    fun getPageName(): String = mPageName

    fun setPageName(pageName: String) {
        mPageName = pageName
    }

    /**
     * Null before the fragment is attached, or when the host is not a BasicActivity.
     */
    fun getBasicActivity(): BasicActivity? = activity as? BasicActivity
}
