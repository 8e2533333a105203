/*
 * Passes the URI and input event to the host source's event handler as one suspending call,
 * returning when it completes.
 */
package app.uri

import android.net.Uri
import android.view.InputEvent

/**
 * Runs `source.handleEvent(uri, event)`.
 */
internal class UriEventCoroutine(
    private val host: EditPanelListener,
    private val uri: Uri,
    private val event: InputEvent
) {
    suspend operator fun invoke() {
        host.source.handleEvent(uri, event)
    }
}
