/*
 * Sends one validation request for an uploaded backup batch and routes its outcome. A successful
 * response whose body is a ValidateFileResponseModel goes to BackupUtils.notifyResult. An
 * unsuccessful HTTP status or a thrown exception becomes an error code, which is passed to
 * RetryingApiCalls.retryUploadFiles with the original batch arguments. BackupValidationTask wraps
 * the call as a launchable suspend function of a CoroutineScope.
 */
package app.sync

import app.backup.UploadBatchParams
import app.network.BackupApiFactory
import app.util2.BackupUtils
import com.dordato.weldevikWideEvo.api.data.requestmodel.FileDetail
import com.dordato.weldevikWideEvo.api.data.requestmodel.ValidateBackupFilesRequestModel
import com.dordato.weldevikWideEvo.api.data.responsemodel.ValidateFileResponseModel
import com.dordato.weldevikWideEvo.utils.AppErrorCodes
import com.dordato.weldevikWideEvo.utils.Helper
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.cancellation.CancellationException
import java.net.SocketTimeoutException

/** Validates the uploaded backup files; any failure is handed to the retry logic with its error code. */
suspend fun validateBackupFiles(
    backupId: String, fileNames: List<FileDetail>, fileCount: Int, chunkSize: Int,
    resultCallback: UploadBatchParams, requestCode: Int
) {
    // The try expression yields the code for the retry path: the HTTP status of an unsuccessful
    // response, or a code mapped from the exception.
    val responseCode = try {
        val resp = BackupApiFactory.create().validateBackup(
            RetryingApiCalls.baseUrl,
            Helper.getDeviceInfo(),
            ValidateBackupFilesRequestModel(backupId, "wide-evo", fileNames, fileCount, chunkSize)
        )
        // A successful response returns early and never reaches the retry. If its body isn't the
        // expected model, nothing is notified either.
        if (resp.isSuccessful) {
            val body = resp.body() as? ValidateFileResponseModel
            if (body != null) BackupUtils.notifyResult(resultCallback, body.status, body.data?.restoreToken, 4)
            return
        }
        resp.code()
    } catch (e: Exception) {
        // An exception from the request retries with a mapped code; cancellation propagates.
        if (e is CancellationException) throw e
        if (e is SocketTimeoutException) AppErrorCodes.CONNECTION_TIMEOUT.value
        else AppErrorCodes.SERVER_COMMUNICATION_ERROR.value
    }
    RetryingApiCalls.retryUploadFiles(requestCode, resultCallback, backupId, fileNames, fileCount, chunkSize, responseCode)
}

/** [validateBackupFiles] as a block to launch: validates one batch of the backup's file details. */
internal class BackupValidationTask(
    private val storeToken: String,
    private val fileDetails: List<FileDetail>,
    private val totalCount: Int,
    private val pageIndex: Int,
    private val params: UploadBatchParams,
    private val retries: Int
) : suspend (CoroutineScope) -> Unit {
    /**
     * Arguments are forwarded by position: storeToken becomes backupId, totalCount the fileCount,
     * pageIndex the chunkSize and retries the requestCode.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        validateBackupFiles(storeToken, fileDetails, totalCount, pageIndex, params, retries)
    }
}
