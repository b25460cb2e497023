/*
 * Routes each emitted event through a one-slot EventFlow to a suspend consumer whose collector
 * runs in the given scope.
 */
package com.solraren.sdk.activity.event

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.launch

class LimitOnceEventFlow<T : Any>(
    scope: CoroutineScope,
    isDropLatest: Boolean,
    private val consume: suspend (T) -> Unit,
) {

    // Created on first access; a single-slot flow whose collector forwards every event to consume
    val flow by lazy {
        val eventFlow = EventFlow<T>(
            scope,
            bufferCapacity = 1,
            onBufferOverflow = if (isDropLatest)
                BufferOverflow.DROP_LATEST
            else
                BufferOverflow.DROP_OLDEST
        )

        // Launched inside the lazy block, so collection begins only on first access to flow.
        scope.launch {
            eventFlow.collect2 {
                consume.invoke(it)
            }
        }

        eventFlow
    }

    fun emit(event: T) {
        // The first emit triggers that lazy setup.
        flow.sendEvent(event)
    }

}
