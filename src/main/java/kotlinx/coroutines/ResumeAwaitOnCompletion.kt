/*
 * Completion handler that resumes an awaiting continuation with the job's final state: with the
 * cause if the job completed exceptionally, otherwise with the unboxed value cast to T.
 */
package kotlinx.coroutines

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

private class ResumeAwaitOnCompletion<T>(
    private val continuation: CancellableContinuationImpl<T>
) : JobNode() {
    override fun invoke(cause: Throwable?) {
        val state = job.state
        if (state is CompletedExceptionally) {
            continuation.resumeWithException(state.cause)
        } else {
            @Suppress("UNCHECKED_CAST")
            continuation.resume(state.unboxState() as T)
        }
    }
}
