package kotlinx.coroutines

import kotlin.coroutines.CoroutineContext

@InternalCoroutinesApi
interface Delay {
    /**
     * Delays coroutine for a given time without blocking a thread and resumes it after a specified time.
     * This suspending function is cancellable.
     * The resumption is scheduled through [scheduleResumeAfterDelay].
     */
    @Deprecated(message = "Deprecated without replacement as an internal method never intended for public use",
        level = DeprecationLevel.ERROR)
    public suspend fun awaitDelay(timeMillis: Long) {
        // A zero or negative delay returns at once, without suspending or scheduling anything.
        if (timeMillis <= 0) return // don't delay
        // Suspends until scheduleResumeAfterDelay resumes cont. Cancelling the waiting coroutine
        // resumes it with a CancellationException instead.
        return suspendCancellableCoroutine sc@ { cont: CancellableContinuation<Unit> ->
            scheduleResumeAfterDelay(timeMillis, cont)
        }
    }

    /**
     * Schedules resume of a specified [continuation] after a specified delay [timeMillis].
     */
    public fun scheduleResumeAfterDelay(timeMillis: Long, continuation: CancellableContinuation<Unit>)

    /**
     * Schedules invocation of a specified [block] after a specified delay [timeMillis].
     * The resulting [DisposableHandle] can be used to [dispose][DisposableHandle.dispose] the invocation of the block.
     *
     * By default the scheduling is handed to [DefaultDelay].
     */
    public fun invokeOnTimeout(timeMillis: Long, block: Runnable, context: CoroutineContext): DisposableHandle =
        DefaultDelay.invokeOnTimeout(timeMillis, block, context)
}
