/*
 * Suspends for delayMillis, then calls block with the stored argument, which may be null.
 */
package app.backup

import kotlinx.coroutines.delay

internal class DelayedActionCoroutine(
    private val delayMillis: Long,
    private val block: (Any?) -> Unit,
    private val argument: Any?
) {
    suspend operator fun invoke() {
        delay(delayMillis)
        block.invoke(argument)
    }
}
