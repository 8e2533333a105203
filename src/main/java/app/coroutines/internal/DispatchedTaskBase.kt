/*
 * Runs one resumption of a coroutine as a task on the kotlinx scheduler. run() gets the
 * DispatchedContinuation from getDelegate and installs its thread-context elements. It then takes
 * the state from the subclass and resumes with a cancellation, an exception or a success value,
 * and restores the thread context afterwards. Any throwable from this machinery, or from
 * taskContext.afterTask, goes to handleFatalException. That method wraps it in a
 * CoroutinesInternalError and reports it through the delegate's context.
 */
package app.coroutines.internal

import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.CoroutinesInternalError
import kotlinx.coroutines.Job
import kotlinx.coroutines.handleCoroutineException
import kotlinx.coroutines.internal.DispatchedContinuation
import kotlinx.coroutines.internal.NO_THREAD_ELEMENTS
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.scheduling.NonBlockingContext
import kotlinx.coroutines.scheduling.Task
import kotlinx.coroutines.updateUndispatchedCompletion

/**
 * Submission time 0L and NonBlockingContext mark the task as non-blocking. run() reads resumeMode
 * to decide whether it checks the job.
 */
internal abstract class DispatchedTaskBase<in T>(@JvmField var resumeMode: Int) : Task(0L, NonBlockingContext) {

    public abstract fun takeState(): Any?

    public abstract fun handleCancellation(state: Any?, cause: CancellationException?)

    /**
     * This is an unchecked cast, so a wrong state type fails only where the caller uses the value.
     */
    public open fun <T> getSuccessfulResult(state: Any?): T = state as T

    /**
     * The result is non-null only when the state is CompletedExceptionally.
     */
    public open fun getExceptionalResult(state: Any?): Throwable? =
        (state as? CompletedExceptionally)?.cause

    public abstract fun getDelegate(): Continuation<T>

    public override fun run() {
        // This is read before the try block so that the outer finally can call afterTask even if
        // getDelegate or the cast throws.
        val taskContext = this.taskContext
        var fatalException: Throwable? = null
        try {
            val delegate = getDelegate() as DispatchedContinuation<T>
            val continuation = delegate.continuation
            val countOrElement = delegate.countOrElement
            val context = continuation.context
            val oldValue = updateThreadContext(context, countOrElement)
            // When no thread elements were installed, there is no undispatched completion to
            // track.
            val undispatchedCompletion = if (oldValue !== NO_THREAD_ELEMENTS) {
                continuation.updateUndispatchedCompletion(context, oldValue)
            } else {
                null
            }
            try {
                val continuationContext = continuation.context
                val oldState = takeState() // NOTE: Must take state in any case, even if cancelled
                val exception = getExceptionalResult(oldState)
                // Only the cancellable resume modes (1 and 2) look at the job
                val job = if (exception == null && (resumeMode == 1 || resumeMode == 2)) {
                    continuationContext[Job]
                } else {
                    null
                }
                // Example: with resumeMode 1, a successful state and an inactive job, the state
                // goes to handleCancellation and the continuation resumes with the job's
                // CancellationException instead of the value.
                if (job != null && !job.isActive) {
                    val cause = job.getCancellationException()
                    handleCancellation(oldState, cause)
                    continuation.resumeWith(Result.failure(cause))
                } else if (exception != null) {
                    continuation.resumeWith(Result.failure(exception))
                } else {
                    continuation.resume(getSuccessfulResult(oldState))
                }
            } finally {
                // The thread context is restored unless the undispatched completion reports,
                // through clearThreadContext returning false, that it should not be cleared.
                if (undispatchedCompletion == null || undispatchedCompletion.clearThreadContext()) {
                    restoreThreadContext(context, oldValue)
                }
            }
        } catch (e: Throwable) {
            fatalException = e
        } finally {
            // runCatching keeps a failure in afterTask from replacing an earlier exception, so
            // both reach handleFatalException.
            val result = runCatching { taskContext.afterTask() }
            handleFatalException(fatalException, result.exceptionOrNull())
        }
    }

    public fun handleFatalException(exception: Throwable?, finallyException: Throwable?) {
        if (exception == null && finallyException == null) return
        // When both throwables exist, the afterTask failure is attached as a suppressed exception
        // of the first.
        if (exception !== null && finallyException !== null) {
            exception.addSuppressed(finallyException)
        }
        val reason = exception ?: finallyException
        val e = CoroutinesInternalError("Fatal exception in coroutines machinery for $this. " +
                "Please read KDoc to 'handleFatalException' method and report this incident to maintainers",
            reason!!)
        handleCoroutineException(getDelegate().context, e)
    }
}
