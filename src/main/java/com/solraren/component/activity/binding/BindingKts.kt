/*
 * Builds ViewBinding objects from caller-supplied factories, either at once or deferred behind a
 * Lazy. It also wraps a View-based factory as a property delegate whose value follows the view
 * currently bound to a VHModel.
 */
package com.solraren.component.activity.binding

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.MainThread
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty

/**
 * 创建ViewBinding
 */
@MainThread
fun <Binding : ViewBinding> inflateBinding(context: Context, factory: (inflater: LayoutInflater) -> Binding): Binding {
    return factory.invoke(LayoutInflater.from(context))
}

/**
 * 创建ViewBinding
 */
@MainThread
fun <Binding : ViewBinding> createBinding(factory: () -> Binding): Binding {
    return factory.invoke()
}

/**
 * 创建LazyViewBinding
 */
@MainThread
fun <Binding : ViewBinding> viewBindingLazy(
    context: Context,
    factory: (inflater: LayoutInflater) -> Binding
): Lazy<Binding> {
    // LayoutInflater.from runs only on the first read of the Lazy, so the context must still be
    // usable at that point.
    return lazy { factory.invoke(LayoutInflater.from(context)) }
}

/**
 * 创建LazyViewBinding
 */
@MainThread
fun <Binding : ViewBinding> viewBindingLazy(
    factory: () -> Binding
): Lazy<Binding> {
    return lazy { factory.invoke() }
}

/**
 * VHModel 中获取 子项ViewBinding
 */
fun <Binding : ViewBinding> viewHolderBinding(factory: (view: View) -> Binding): ReadOnlyProperty<VHModel, Binding?> {
    // Each call creates a separate delegate with its own cached binding.
    return ViewBindingDelegate(factory)
}
