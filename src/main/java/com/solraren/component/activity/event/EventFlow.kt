/*
 * Carries events of type T from senders to any number of suspending subscribers through one hot
 * shared flow that is created on first use. sendEvent emits into that flow from a coroutine
 * started in the given scope. The collect variants and transferTo all read that flow through
 * transform first. Nothing is replayed, so subscribers only see events emitted while they are
 * collecting.
 */
package com.solraren.component.activity.event

import com.solraren.component.BayesLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * 基于Flow的通用事件传输管道，在给定的协程作用域中发射事件
 *
 * @param capacity           事件总线容量
 * @param bufferOverflow     事件总线缓冲区，见[BufferOverflow]的定义
 * @param transform          事件转换
 */
class EventFlow<T : Any>(
    /**
     * 生命周期的协程对象。
     */
    private val scope: CoroutineScope,

    /**
     * 容量。
     */
    private val capacity: Int = Int.MAX_VALUE,

    /**
     * 缓冲策略。
     *
     * 当缓冲区已满时，向此可变共享流中发出值所采用的策略。
     * 默认为[BufferOverflow.SUSPEND]
     */
    private val bufferOverflow: BufferOverflow = BufferOverflow.SUSPEND,

    /**
     * 操作流转换。此处默认不做转换。
     */
    private val transform: (Flow<T>) -> Flow<T> = { it }
) {

    /**
     * 可变事件流，采用协程订阅和发出事件
     */
    private val mutableEventFlow by lazy {
        // MutableSharedFlow throws if capacity is negative, or if capacity is zero with a
        // non-SUSPEND overflow policy. Because of lazy, that happens on the first send or
        // subscription, not in the constructor.
        MutableSharedFlow<T>(
            replay = 0,

            /**
             * 额外缓冲区容量，必须大于或等于零。
             */
            extraBufferCapacity = capacity,
            onBufferOverflow = bufferOverflow
        )
    }

    /**
     * 以SharedFlow封装MutableSharedFlow，对外暴露SharedFlow。
     */
    val eventFlow by lazy {
        mutableEventFlow.asSharedFlow()
    }

    /**
     * 订阅事件，支持重复订阅
     *
     * @param action            触发事件的动作
     */
    suspend fun collect2(action: suspend (T) -> Unit) {
        // SharedFlow never completes, so this suspends until the calling coroutine is cancelled,
        // and an exception from action ends the subscription.
        transform(eventFlow).collect {
            action(it)
        }
    }

    /**
     * 订阅事件，支持重复订阅，新事件到来时取消尚未完成的上一个动作
     *
     * @param action            触发事件的动作
     */
    suspend fun collectLatest(action: suspend (T) -> Unit) {
        transform(eventFlow).collectLatest {
            action(it)
        }
    }

    /**
     * 订阅事件，每个事件的动作在新的协程中执行
     *
     * @param action            触发事件的动作
     */
    suspend fun consume(action: suspend (T) -> Unit) {
        /**
         * [SharedFlow] 永远不会完成。
         * 每个事件的动作在[coroutineScope]中启动，并等待其完成后再处理下一个事件，
         * 因此各事件的动作是串行执行的。
         */
        transform(eventFlow).collect {
            // If action throws, coroutineScope rethrows it here and the subscription stops.
            coroutineScope {
                launch {
                    action(it)
                }
            }
        }
    }

    /**
     * 如果需要对共享事件流进行额外的filter的话，可以在此处理。
     */
    fun eventFlowWithTransform() = transform(eventFlow)

    /**
     * 发送事件，在协程作用域中启动协程发出事件
     *
     * @param event             需要发送的事件
     */
    fun sendEvent(event: T) {
        // The caller returns at once. If scope is already cancelled, the body never runs and the
        // event is dropped.
        scope.launch {
            BayesLog.info("发送事件: $event")
            mutableEventFlow.emit(event)
        }
    }

    /**
     * 将本事件流中的事件转发到另一个[EventFlow]
     */
    suspend fun transferTo(eventFlow: EventFlow<T>) = transform(this.eventFlow).collectLatest {
        // The target's own transform is not applied here. It applies later, when the target's
        // subscribers read it.
        eventFlow.sendEvent(it)
    }
}
