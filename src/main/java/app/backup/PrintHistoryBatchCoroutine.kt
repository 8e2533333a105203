package app.backup

import com.dordato.weldevikWideEvo.db.entity.PrintHistory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

/**
 * Uploads every print-history entry in the [scope].
 * Uses [async] per item for parallel uploads.
 */
internal class PrintHistoryBatchCoroutine(
    private val scope: CoroutineScope,
    private val histories: ArrayList<PrintHistory>,
    private val namePrefix: String,
    private val suffix: String,
    private val host: BackupViewModel,
    private val callbacks: UploadCallbacks,
    private val onDone: UploadItemInfo
) {
    suspend operator fun invoke() {
        // Each item blocks the current thread 100ms before its upload starts, so 5 items take
        // about 500ms to all start.
        histories.map { history ->
            Thread.sleep(100)
            // Every upload gets the full list, which UploadProgressListener receives.
            scope.async {
                PrintHistoryUploadCoroutine(
                    namePrefix, history, suffix, host, callbacks, histories, onDone
                ).invoke()
            }
        }.awaitAll()
    }
}
