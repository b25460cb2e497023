/*
 * Wraps a MutableSharedFlow as an event bus: sendEvent emits from a coroutine in the producer
 * scope, and consumers read through transformedFlow. The collect variants differ in handling a new
 * event while the previous one still runs. With replay 0, events sent while nobody collects are
 * not kept.
 */
package com.solraren.sdk.activity.event

import com.solraren.component.BayesLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * 事件分发单元
 *
 *  支持配置、转换后面的Flow、事件丢弃策略。注意如果事件处理需要耗费时间并且事件派发很频繁，需要注意不要丢弃太多的事件。
 *  事件的生产和消费可以在不同的Scope内（即不同的生命周期绑定），但要注意设定好Scope相互的生命周期，避免因为触发了未加保护的事件而崩溃。
 *  事件提交方需要保证提交的Scope是有效的。
 *
 * @param bufferCapacity 事件缓存区，默认超大值；如果消费方在消费事件时遇上异常、取消或者挂起，事件流会一直缓存在缓存区
 */
open class EventFlow<T : Any>(
    private val scope: CoroutineScope,
    private val bufferCapacity: Int = Int.MAX_VALUE,
    private val onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND,
    private val transform: (Flow<T>) -> Flow<T> = { it }
) {
    private val eventMutableFlow: MutableSharedFlow<T> by lazy {
        MutableSharedFlow(replay = 0, bufferCapacity, onBufferOverflow)
    }
    private val eventFlow: SharedFlow<T> by lazy { eventMutableFlow.asSharedFlow() }
    // A getter, so each access applies transform afresh for that collector.
    val  transformedFlow: Flow<T> get() = transform(eventFlow)

    suspend fun collect2(action: suspend (T) -> Unit) {
        transformedFlow.collect { action(it) }
    }

    suspend fun collectLatest(action: suspend (T) -> Unit) {
        // A new event cancels the action still running for the previous one.
        transformedFlow.collectLatest { action(it) }
    }

    /**
     * 每个事件在一个子协程中处理，等待其完成后再接收下一个事件
     */
    suspend fun consume(action: suspend (T) -> Unit) {
        transformedFlow.collect { event ->
            coroutineScope {
                // coroutineScope returns only after this child finishes, so events run one at a
                // time, and a failure in action ends the collection.
                launch { action(event) }
            }
        }
    }

    /**
     * 发送事件
     */
    fun sendEvent(event: T) {
        scope.launch {
            BayesLog.debug("发送事件: $event")
            eventMutableFlow.emit(event)
        }
    }

    /**
     * 转发事件
     */
    suspend fun transferTo(flow: EventFlow<T>) {
        transformedFlow.collectLatest { flow.sendEvent(it) }
    }
}
