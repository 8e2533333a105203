package analytics

import app.backup.DelayedActionCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Suspends for delay milliseconds, then passes data (possibly null) to callback; a cancellation
 * during the delay means callback never runs.
 */
suspend fun<T> delayedCallback(delay: Long, callback: (data: T?) -> Unit, data: T?) {
    delay(delay)
    callback(data)
}

/**
 * Starts [delayedCallback] in scope; cancelling the returned job before the delay ends means
 * callback never runs.
 */
fun <T> launchDelayedCallback(scope: CoroutineScope, delay: Long, callback: (data: T?) -> Unit, data: T?): Job =
    scope.launch { delayedCallback(delay, callback, data) }

/**
 * Starts a [DelayedActionCoroutine] in scope: block runs with argument after delayMillis unless
 * the returned job is cancelled first.
 */
fun launchDelayedAction(scope: CoroutineScope, delayMillis: Long, block: (Any?) -> Unit, argument: Any?): Job =
    scope.launch { DelayedActionCoroutine(delayMillis, block, argument).invoke() }
