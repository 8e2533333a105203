package disposables

import io.reactivex.disposables.Disposable

/** Ends Rx subscriptions. */
object Disposables {
    /** Disposes disposable unless that has already happened. */
    @JvmStatic
    fun dispose(disposable: Disposable) {
        if (!disposable.isDisposed) {
            disposable.dispose()
        }
    }
}
