package app.printing.jobs

import app.sync.RetryingApiCalls

/**
 * Requests photo through RetryingApiCalls and hands the result to a BackupDownloadCallback.
 */
suspend fun snsImportJob(
    photo: String,
    repository: RestoreViewModel,
    token: String,
    userId: String
) {
    RetryingApiCalls.callWithRetryObject(
        photo,
        1,
        BackupDownloadCallback(
            repository,
            token,
            userId
        )
    )
}
