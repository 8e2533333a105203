package app.action

/** Handles the failure of a background action. */
interface ActionHandler {
    fun logPreloadError(e: Exception)
}
