/*
 * Downloads one backup photo through RetryingApiCalls.callWithRetry, with a BackupDownloadCallback
 * carrying the restore view model, token and user id. SnsImportJob wraps the same call as a
 * suspend block taking a CoroutineScope.
 */
package app.printing.jobs

import app.sync.RetryingApiCalls
import kotlinx.coroutines.CoroutineScope

suspend fun snsImportJob(
    photo: String,
    repository: RestoreViewModel,
    token: String,
    userId: String
) {
    RetryingApiCalls.callWithRetry(
        photo,
        1,
        BackupDownloadCallback(
            repository,
            token,
            userId
        )
    )
}

/** [snsImportJob] as a block to launch: downloads [photo] and hands it to a BackupDownloadCallback. */
class SnsImportJob(
    private val photo: String,
    private val repository: RestoreViewModel,
    private val token: String,
    private val userId: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        snsImportJob(photo, repository, token, userId)
    }
}
