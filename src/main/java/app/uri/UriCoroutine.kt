/*
 * Hands the URI to the host source's loadUri and suspends until it returns.
 */
package app.uri

import android.net.Uri

internal class UriCoroutine(
    private val host: EditPanelListener,
    private val uri: Uri
) {
    suspend operator fun invoke() {
        host.source.loadUri(uri)
    }
}
