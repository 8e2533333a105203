package disposable

/** Told when the lifecycle it is attached to is destroyed. */
interface Disposable {
    fun onDestroyedLifecycle()
}
