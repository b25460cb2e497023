/*
 * Declares a component with a config and optional application lifecycle hooks that do nothing by
 * default; dependencies names the component classes ordered before it.
 */
package com.solraren.component.activity

import android.app.Application

interface Component<Config : NamedActivity> {

    val config: Config

    fun onCreate(application: Application) {}

    fun onTrimMemory(application: Application, event: Int, isFirst: Boolean) {}

    fun onForeground(application: Application, isFirst: Boolean) {}

    fun onBackground(application: Application, isLastActivity: Boolean) {}

    fun dependencies(): List<Class<out Component<*>>> = emptyList()
}
