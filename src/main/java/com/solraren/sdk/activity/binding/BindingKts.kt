/*
 * Small helpers that build ViewBinding instances, either at once or lazily, handing the factory a
 * LayoutInflater from the given Context when it needs one.
 */
package com.solraren.sdk.activity.binding

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.MainThread
import androidx.viewbinding.ViewBinding
import qc.e

/**
 * 基础工具函数
 * [Binding]绑定类的泛型，比如HomeItemBinding等
 */
@MainThread
inline fun <reified Binding : ViewBinding> inflateBinding(
        context: Context,
        noinline factory: (LayoutInflater) -> Binding
): Binding {
    return LayoutInflater.from(context).let { inflater ->
        factory(inflater)
    }
}


@MainThread
inline fun <reified Binding : ViewBinding> createBinding(
        noinline factory: () -> Binding
): Binding {
    return factory()
}

/**
 * The binding is built on the first read of the returned Lazy, using the default synchronized
 * mode, and later reads return that same instance.
 */
@MainThread
fun <Binding : ViewBinding> viewBindingLazy(
        context: Context,
        factory: (LayoutInflater) -> Binding
): Lazy<Binding> = lazy {
    LayoutInflater.from(context).let { inflater ->
        factory(inflater)
    }
}
/**
 * Same deferred creation without a Context, for factories that supply their own inflater or view.
 */
@MainThread
fun <Binding : ViewBinding> viewBindingLazy(factory: () -> Binding): Lazy<Binding> = lazy {
    factory()
}

//####绑定BindingItemBinder######################
inline fun <reified Binding : ViewBinding> bindingAdapter(
        noinline factory: (View) -> Binding
): e<VHModel, Binding> =
        BindingItemBinder(inflater = factory)
