package analytics

import kotlinx.coroutines.delay

/**
 * Suspends for delay milliseconds, then passes data (possibly null) to callback; a cancellation
 * during the delay means callback never runs.
 */
suspend fun<T> delayedCallback(delay: Long, callback: (data: T?) -> Unit, data: T?) {
    delay(delay)
    callback(data)
}
