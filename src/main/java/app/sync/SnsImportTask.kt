/*
 * Reports an SNS effect import for one uid and logs each step through FileSaveUtil.appendSnsLog.
 * The HTTP status and the body status are folded into one response code. A body with OK status is
 * returned as is. Otherwise, while retries remain, it clears an expired stored token, waits 200 ms
 * and returns what SnsTaskLauncher.sendPhotoRequest yields for the same uid with the count raised
 * by one. After that it returns a model holding only the last error code.
 */
package app.sync

import app.network.SnsApiFactory
import kotlinx.coroutines.delay
import com.dordato.weldevikWideEvo.api.data.responsemodel.SNSImportResponseModel
import com.dordato.weldevikWideEvo.utils.ApiErrorCodes
import com.dordato.weldevikWideEvo.utils.AppErrorCodes
import com.dordato.weldevikWideEvo.utils.FileSaveUtil
import com.dordato.weldevikWideEvo.utils.Helper
import com.dordato.weldevikWideEvo.utils.WeldevikPreferences
import java.net.SocketTimeoutException

/** Reports an SNS effect import for [uid], retrying until [retryCount] reaches 3. */
suspend fun importSnsEffect(uid: String, retryCount: Int): SNSImportResponseModel {
    FileSaveUtil.appendSnsLog("importSNSEffectAPI: Started, uid: $uid")
    // The token is read outside the try, so an exception from getToken is not mapped to an error
    // code here and reaches the caller.
    val token = SnsTokenProvider.getToken()
    var responseCode = AppErrorCodes.SERVER_COMMUNICATION_ERROR.value
    // Stays null when the request throws or the body is not an SNSImportResponseModel, which sends
    // control to the retry or failure branch.
    var result: SNSImportResponseModel? = null
    try {
        FileSaveUtil.appendSnsLog("importSNSEffectAPI: Making API request, uid: $uid")
        val resp = SnsApiFactory.create().getImportCount(
            deviceInfo = Helper.getDeviceInfo(),
            token = "Bearer $token",
            serverUrl = SnsTaskLauncher.serverUrl,
            uid = uid
        )
        var code = resp.raw.code
        val body = resp.body as? SNSImportResponseModel
        val status = body?.status
        // An HTTP success without an OK status in the body counts as a server error.
        if (code == ApiErrorCodes.API_SUCCESS.value && status == ApiErrorCodes.OK.value) code = ApiErrorCodes.OK.value
        else if (code == ApiErrorCodes.API_SUCCESS.value) code = AppErrorCodes.SERVER_COMMUNICATION_ERROR.value
        // API_SUCCESS with an OK body gives OK, and API_SUCCESS with any other or missing status
        // gives SERVER_COMMUNICATION_ERROR. Any other HTTP code is kept, which is how
        // TOKEN_EXPIRED can reach the check below.
        responseCode = code
        result = body
        FileSaveUtil.appendSnsLog("importSNSEffectAPI: API response code: ${resp.raw.code} body: ${resp.body}")
    } catch (e: Exception) {
        responseCode = if (e is SocketTimeoutException) AppErrorCodes.CONNECTION_TIMEOUT.value
        else AppErrorCodes.SERVER_COMMUNICATION_ERROR.value
        FileSaveUtil.appendSnsLog("importSNSEffectAPI: API request error: ${e.message}, error code: $responseCode")
    }
    val body = result
    return when {
        // Success is judged by the body status alone, so an OK body is returned whatever the HTTP
        // code was.
        body != null && body.status == ApiErrorCodes.OK.value -> {
            FileSaveUtil.appendSnsLog("importSNSEffectAPI: API request successful")
            body
        }
        // With retryCount 2 this branch still retries and passes 3; a call made with 3 or more
        // falls through to the failure branch.
        retryCount < 3 -> {
            FileSaveUtil.appendSnsLog("importSNSEffectAPI: Retrying API request, attempt: $retryCount")
            if (responseCode == ApiErrorCodes.TOKEN_EXPIRED.value) {
                FileSaveUtil.appendSnsLog("importSNSEffectAPI: Token expired, resetting token")
                WeldevikPreferences.shared.bearerToken = null
            }
            delay(200)
            SnsTaskLauncher.sendPhotoRequest(uid, retryCount + 1)
        }
        else -> {
            FileSaveUtil.appendSnsLog("importSNSEffectAPI: API request failed after retries, response code: $responseCode")
            SNSImportResponseModel(status = responseCode)
        }
    }
}
