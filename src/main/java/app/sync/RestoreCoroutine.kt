package app.sync

import app.network.BackupApiFactory
import app.printing.jobs.ViewModelHolder
import app.util2.RxUtils
import com.dordato.weldevikWideEvo.utils.AppErrorCodes
import com.dordato.weldevikWideEvo.utils.Helper
import kotlinx.coroutines.CoroutineScope
import java.net.SocketTimeoutException

/**
 * Asks the storage API where the backup of [restoreToken] (read from the QR code) lies. An answer
 * with data starts the download; a failed call goes to the retry logic, [retries] counting the
 * attempts so far.
 */
class RestoreCoroutine(
    private val restoreToken: String,
    private val holder: ViewModelHolder,
    private val retries: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val code = try {
            val response = BackupApiFactory.create().restoreBackup(
                RetryingApiCalls.baseUrl,
                Helper.getDeviceInfo(),
                BackupUrlCoroutine.PRODUCT_ID,
                restoreToken
            )
            val body = response.body()
            if (response.isSuccessful && body?.data != null) {
                RxUtils.handleRestoreResponse(holder, body, 0)
                return
            }
            response.code()
        } catch (e: Exception) {
            if (e is SocketTimeoutException) AppErrorCodes.CONNECTION_TIMEOUT.value
            else AppErrorCodes.SERVER_COMMUNICATION_ERROR.value
        }
        RetryingApiCalls.notifyWithToken(retries, holder, restoreToken, code)
    }
}
