@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.util2

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Coroutine helpers, also for code written against the compiled form of coroutines (suspend
 * lambdas as Function2 objects taking the scope and a Continuation).
 */
object CoroutineUtils {

    /** Starts [block] (a compiled suspend lambda) at once in a new coroutine of [scope]. */
    @JvmStatic
    fun launch(scope: CoroutineScope, block: Function2<CoroutineScope, Continuation<Unit>, Any?>): Job {
        @Suppress("UNCHECKED_CAST")
        return scope.launch(block = block as suspend CoroutineScope.() -> Unit)
    }

    /** Starts [block] at once in a new coroutine of [scope]. */
    @JvmStatic
    @JvmName("launchSuspending")
    fun launch(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit): Job =
        scope.launch(block = block)

    /** Rethrows the exception held by a failed Result value (the raw Result box); a success value passes. */
    @JvmStatic
    fun throwOnFailure(result: Any?) {
        // Result.Failure is the stdlib's internal box for a failure, hence the file's suppression.
        if (result is Result.Failure) throw result.exception
    }

    /** The continuation wrapped so that it resumes through its context's dispatcher. */
    @JvmStatic
    fun <T> intercepted(continuation: Continuation<T>): Continuation<T> = continuation.intercepted()

    /**
     * Runs [block] (a compiled suspend lambda) in [context], suspending [continuation]'s coroutine
     * until it completes; returns its result or COROUTINE_SUSPENDED.
     */
    @JvmStatic
    fun withContext(
        continuation: Continuation<Any?>,
        context: CoroutineContext,
        block: Function2<CoroutineScope, Continuation<Any?>, Any?>
    ): Any? {
        @Suppress("UNCHECKED_CAST")
        val body = block as suspend CoroutineScope.() -> Any?
        // Runs with the caller's continuation, as compiled code calling withContext does.
        return (suspend { withContext(context, body) }).startCoroutineUninterceptedOrReturn(continuation)
    }

    /** A scope on [context]; a Job is added when the context has none. */
    @JvmStatic
    fun createScope(context: CoroutineContext): CoroutineScope = ImageUtils.createDispatcher(context)
}
