package kotlinx.coroutines

/**
 * Creates a [CompletableDeferred] that is already completed with a given [value].
 */
public fun <T> CompletableDeferred(value: T): CompletableDeferred<T> =
    CompletableDeferredImpl<T>(null).apply { complete(value) }

/**
 * Creates a [CompletableDeferred] in an _active_ state.
 * If the [parent] job is specified, this deferred is attached to it as a child.
 */
public fun <T> CompletableDeferred(parent: Job? = null): CompletableDeferred<T> = CompletableDeferredImpl(parent)

/**
 * Completes this deferred with a given [result]
 * or with an exception if it is a [Result.isFailure].
 * Returns the value reported by [complete] or [completeExceptionally].
 */
public fun <T> CompletableDeferred<T>.completeWith(result: Result<T>): Boolean =
    result.fold(::complete, ::completeExceptionally)
