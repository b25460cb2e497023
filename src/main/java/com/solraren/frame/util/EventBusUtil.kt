/*
 * Subscribes to the LiveEventBus channel keyed by the event class name. observeForever ties the
 * observer to no lifecycle, so it stays registered.
 */
package com.solraren.frame.util

import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * 应用内事件总线：按事件类型收发
 */
object EventBusUtil {
    inline fun <reified T : Any> register(crossinline onEvent: (T) -> Unit) {
        LiveEventBus.get(T::class.java.name, T::class.java).observeForever { onEvent(it) }
    }
}
