package app.sync

import app.backup.BackupViewModelHolder
import app.network.BackupApiFactory
import app.util2.ImageUtils
import com.dordato.weldevikWideEvo.utils.AppErrorCodes
import com.dordato.weldevikWideEvo.utils.Helper
import kotlinx.coroutines.CoroutineScope
import java.net.SocketTimeoutException

/**
 * Asks the storage API for the upload location (directory URL, SAS token, store token) of a new
 * backup. A usable answer starts the uploads; a failed call goes to the retry logic, [retries]
 * counting the attempts so far.
 */
class BackupUrlCoroutine(
    private val holder: BackupViewModelHolder,
    private val retries: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val code = try {
            val response = BackupApiFactory.create().getBackupUrl(
                RetryingApiCalls.baseUrl,
                Helper.getDeviceInfo(),
                PRODUCT_ID
            )
            val body = response.body()
            if (response.isSuccessful && body != null) {
                // The body's own status decides between the upload and the error path.
                ImageUtils.handleBackupUrlResponse(holder, body.status, body, 0)
                return
            }
            response.code()
        } catch (e: Exception) {
            if (e is SocketTimeoutException) AppErrorCodes.CONNECTION_TIMEOUT.value
            else AppErrorCodes.SERVER_COMMUNICATION_ERROR.value
        }
        RetryingApiCalls.notifyAfterDelay(retries, holder, code)
    }

    companion object {
        /** The product the backups belong to, as the storage API knows it. */
        const val PRODUCT_ID = "wide-evo"
    }
}
