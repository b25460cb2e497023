/*
 * Gives a VHModel property a binding for its currently bound view, caching one binding and
 * rebuilding it only when that view changes.
 */
package com.solraren.component.activity.binding

import android.view.View
import androidx.databinding.library.R
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * 使用属性代理来缓存 ViewBinding 对象
 */
class ViewBindingDelegate<T : ViewBinding>(
    val factory: (view: View) -> T
) : ReadOnlyProperty<VHModel, T?> {
    private var cachedBinding: T? = null

    override fun getValue(thisRef: VHModel, property: KProperty<*>): T? {
        val view = thisRef.boundView ?: run {
            // An unbound model reads as null and drops the old binding.
            cachedBinding = null
            return null
        }
        if (view == cachedBinding?.root) {
            return cachedBinding
        }
        // A binding already stored in the view's tag takes precedence over the factory.
        val viewBinding = view.getTag(R.id.dataBinding) ?: this.factory.invoke(view)
        cachedBinding = viewBinding as T
        return cachedBinding
    }
}
