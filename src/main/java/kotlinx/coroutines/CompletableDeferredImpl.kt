/*
 * Implements CompletableDeferred on JobSupport: complete and completeExceptionally both go through
 * makeCompleting, and await, onAwait and getCompleted read the stored state back as T.
 */
package kotlinx.coroutines

import kotlinx.coroutines.selects.SelectClause1

internal class CompletableDeferredImpl<T>(parent: Job?) : JobSupport(true), CompletableDeferred<T> {
    init { initParentJobInternal(parent) }

    /**
     * True lets cancel complete this deferred at once, since no coroutine body runs to finish it.
     */
    override val onCancelComplete: Boolean
        get() = true

    public override suspend fun await(): T = awaitInternal() as T

    @Suppress("UNCHECKED_CAST")
    public override val onAwait: SelectClause1<T> get() = onAwaitInternal as SelectClause1<T>

    public override fun getCompleted(): T = getCompletedInternal() as T

    public override fun completeExceptionally(exception: Throwable): Boolean = makeCompleting(CompletedExceptionally(exception))

    public override fun complete(value: T): Boolean = makeCompleting(value)
}
