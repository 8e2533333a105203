package app.sync

import app.backup.BackupViewModelHolder
import app.backup.UploadBatchParams
import app.environment.EnvironmentResolver
import app.network.WeldevikApiClient
import app.printing.jobs.ViewModelHolder
import app.util2.ImageUtils
import app.util2.RxUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.util2.UploadUtils
import app.util2.invokeWithOptional
import callback.ValueCallback
import com.dordato.weldevikWideEvo.api.data.requestmodel.FileDetail
import com.dordato.weldevikWideEvo.utils.ApiErrorCodes
import com.dordato.weldevikWideEvo.utils.AppErrorCodes
import com.dordato.weldevikWideEvo.utils.ProgressRequestBody
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import java.io.File
import java.net.SocketTimeoutException

/**
 * Backup and restore calls that retry up to three times and report the final result
 * to the given callback.
 */
internal object RetryingApiCalls {

    /**
     * Counts retries, not attempts: a first call with a count of 0 gets three more tries, four in
     * all.
     */
    private const val MAX_RETRIES = 3
    @JvmField
    val scope: CoroutineScope = CoroutineScope(Dispatchers.IO)
    internal val baseUrl = EnvironmentResolver.resolve().baseUrl

    /** Relaunches the backup-URL request after 200 ms, or reports [code] once the retries are used up. */
    internal suspend fun notifyAfterDelay(retries: Int, callBack: BackupViewModelHolder, code: Int) {
        if (retries < MAX_RETRIES) {
            delay(200)
            // The retry runs in a new coroutine on scope, so this function returns without waiting
            // for it.
            scope.launch { BackupUrlCoroutine(callBack, retries + 1).invoke(this) }
        } else {
            // Only reached once retries is at least MAX_RETRIES, so the callback gets exactly one
            // final report.
            ImageUtils.handleBackupUrlResponse(callBack, code, null, 0)
        }
    }

    /** Relaunches the restore request after 200 ms, or reports the failure once the retries are used up. */
    internal suspend fun notifyWithToken(retries: Int, callBack: ViewModelHolder, token: String, code: Int) {
        if (retries < MAX_RETRIES) {
            delay(200)
            // The same token is passed on, so every retry restores with the first caller's token.
            scope.launch { RestoreCoroutine(token, callBack, retries + 1).invoke(this) }
        } else {
            RxUtils.handleRestoreResponse(callBack, null, 0)
        }
    }

    /** Relaunches the file upload batch after 200 ms, or reports [code] once the retries are used up. */
    internal suspend fun retryUploadFiles(
        retries: Int,
        callBack: UploadBatchParams,
        backupTkn: String,
        listOfFiles: List<FileDetail>,
        currentIdx: Int,
        chunkSize: Int,
        code: Int,
    ) {
        if (retries < MAX_RETRIES) {
            delay(200)
            // The same currentIdx and chunkSize are resent, so a retry repeats the whole batch
            // from the same position.
            dispatchUpload(callBack, backupTkn, listOfFiles, currentIdx, chunkSize, retries + 1)
        } else {
            UploadUtils.handleUploadResponse(callBack, code, null)
        }
    }

    /**
     * Sends one batch ([fileDetails], page [pageIndex] of the [totalCount] files) of the backup
     * [storeToken] to the server for validation, on [scope]; [retries] counts the attempts so far.
     */
    @JvmStatic
    fun uploadFileDetails(
        params: UploadBatchParams,
        storeToken: String,
        fileDetails: ArrayList<*>,
        totalCount: Int,
        pageIndex: Int,
        retries: Int,
    ) {
        @Suppress("UNCHECKED_CAST")
        dispatchUpload(params, storeToken, fileDetails as List<FileDetail>, totalCount, pageIndex, retries)
    }

    /** Launches the upload batch on [scope]. */
    internal fun dispatchUpload(
        callBack: UploadBatchParams,
        storeToken: String,
        listOfFiles: List<FileDetail>,
        currentIdx: Int,
        chunkSize: Int,
        retries: Int,
    ) {
        scope.launch {
            BackupValidationTask(storeToken, listOfFiles, currentIdx, chunkSize, callBack, retries).invoke(this)
        }
    }

    /**
     * Requests data for [token], retrying at once up to three times; reports the body on success,
     * otherwise the HTTP or error code.
     */
    internal suspend fun callWithRetry(
        token: String,
        retryCount: Int,
        callback: ValueCallback<*>,
    ) {
        try {
            val response = WeldevikApiClient.getWrapperService().getConfig(token)
            // When this check passes, OK is reported with the body; otherwise the retry counter
            // decides.
            if (response.isSuccessful) {
                callback.invokeWithOptional(ApiErrorCodes.OK.value, response.body())
            } else if (retryCount < MAX_RETRIES) {
                // Retries at once with no pause, recursing in the same coroutine; MAX_RETRIES
                // bounds the depth.
                callWithRetry(token, retryCount + 1, callback)
            } else {
                callback.invokeWithOptional(response.code())
            }
        } catch (e: Exception) {
            if (retryCount < MAX_RETRIES) {
                callWithRetry(token, retryCount + 1, callback)
            } else {
                // A timeout is reported apart from every other exception.
                callback.invokeWithOptional(
                    if (e is SocketTimeoutException) AppErrorCodes.CONNECTION_TIMEOUT.value else AppErrorCodes.SERVER_COMMUNICATION_ERROR.value
                )
            }
        }
    }

    /** Uploads [file] for [token], retrying at once up to three times, and reports the resulting code. */
    internal suspend fun uploadFileWithRetry(
        token: String,
        file: File,
        retryCount: Int,
        callback: ValueCallback<*>,
    ) {
        // Built anew on each attempt, since every retry re-enters this function.
        val requestFile = ProgressRequestBody(file, "application/octet")
        try {
            val response = WeldevikApiClient.getWrapperService().uploadBackup(token, requestFile)
            if (response.isSuccessful) {
                callback.invokeWithOptional(ApiErrorCodes.OK.value)
            } else if (retryCount < MAX_RETRIES) {
                uploadFileWithRetry(token, file, retryCount + 1, callback)
            } else {
                callback.invokeWithOptional(response.code())
            }
        } catch (e: Exception) {
            if (retryCount < MAX_RETRIES) {
                uploadFileWithRetry(token, file, retryCount + 1, callback)
            } else {
                callback.invokeWithOptional(
                    if (e is SocketTimeoutException) AppErrorCodes.CONNECTION_TIMEOUT.value else AppErrorCodes.SERVER_COMMUNICATION_ERROR.value
                )
            }
        }
    }
}
