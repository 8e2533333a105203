package app.printing.jobs

import app.progress.ProgressCounter
import com.dordato.weldevikWideEvo.db.entity.PrintHistory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

/**Runs [printHistoryJob] for every entry of [photos] concurrently in this scope
 * and waits until all of them are done
 *
 * @param photos This is an [ArrayList] of [PrintHistory] objects
 *
 * @param prefix text put before each image name
 *
 * @param postfix text put after each image name and its `.jpg` extension
 *
 * @param printer [ProgressCounter] object
 *
 * @param repository [RestoreViewModel] object
 * */
suspend fun CoroutineScope.printHistoriesJob(
    photos: ArrayList<PrintHistory>,
    prefix: String,
    postfix: String,
    printer: ProgressCounter,
    repository: RestoreViewModel
) {
    // Every async is started before any is awaited, so the requests run together; awaitAll throws
    // on the first failure, and an empty list returns at once.
    photos.map {
        async {
            // Each call gets the same photos list, not a copy.
            printHistoryJob(it, prefix, postfix, printer, repository, photos)
        }
    }.awaitAll()
}

/** [printHistoriesJob] as a block to launch in the restore view model's scope. */
class PrintHistoriesJob(
    private val photos: ArrayList<PrintHistory>,
    private val prefix: String,
    private val postfix: String,
    private val printer: ProgressCounter,
    private val repository: RestoreViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        scope.printHistoriesJob(photos, prefix, postfix, printer, repository)
    }
}
