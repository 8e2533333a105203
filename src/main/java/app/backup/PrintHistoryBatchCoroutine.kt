/*
 * Starts one child upload per print-history entry in the given scope and suspends until all of
 * them finish. Each child gets the same shared counter, the full list and the completion hook, so
 * progress is counted across the whole batch.
 */
package app.backup

import com.dordato.weldevikWideEvo.db.entity.PrintHistory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlin.jvm.internal.Ref

/**
 * Uploads every print-history entry in the scope it is launched in.
 * Uses [async] per item for parallel uploads.
 */
internal class PrintHistoryBatchCoroutine(
    private val histories: ArrayList<PrintHistory>,
    private val namePrefix: String,
    private val suffix: String,
    private val host: BackupViewModel,
    private val callbacks: Ref.IntRef,
    private val onDone: UploadItemInfo
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        histories.map { history ->
            Thread.sleep(100)
            scope.async {
                PrintHistoryUploadCoroutine(
                    namePrefix, history, suffix, host, callbacks, histories, onDone
                ).invoke()
            }
        }.awaitAll()
    }
}
