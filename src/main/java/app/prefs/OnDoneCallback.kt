package app.prefs

/** Runs [action] (when there is one) once the work it was handed to is done. */
class OnDoneCallback(private val action: (() -> Unit)?) : () -> Unit {
    override fun invoke() {
        action?.invoke()
    }
}
