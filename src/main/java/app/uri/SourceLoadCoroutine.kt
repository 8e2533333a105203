package app.uri

/**
 * Runs `source.loadSource()` and returns its result.
 */
internal class SourceLoadCoroutine(
    private val host: EditPanelListener
) {
    /**
     * Suspends until the source finishes loading and passes its result back unchanged.
     */
    suspend operator fun invoke(): Any? {
        return host.source.loadSource()
    }
}
