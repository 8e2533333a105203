/*
 * Fetches SNS post details for a list of uids, logging each step through
 * FileSaveUtil.appendSnsLog. It reduces the HTTP status and body status to one response code and
 * returns the body directly when its status is OK. Otherwise, below three retries, it clears an
 * expired stored token, pauses 200 ms and returns the result of SnsTaskLauncher.saveItems with the
 * same list and an incremented count. Beyond that it returns a DorreMexResponseModel carrying only
 * the final error code.
 */
package app.sync

import app.network.SnsApiFactory
import kotlinx.coroutines.delay
import com.dordato.weldevikWideEvo.api.data.responsemodel.DorreMexResponseModel
import com.dordato.weldevikWideEvo.utils.ApiErrorCodes
import com.dordato.weldevikWideEvo.utils.AppErrorCodes
import com.dordato.weldevikWideEvo.utils.FileSaveUtil
import com.dordato.weldevikWideEvo.utils.Helper
import com.dordato.weldevikWideEvo.utils.WeldevikPreferences
import java.net.SocketTimeoutException

/** Fetches the SNS post details for [uidList], retrying until [retryCount] reaches 3. */
suspend fun getSnsPostDetails(retryCount: Int, uidList: ArrayList<String>): DorreMexResponseModel {
    FileSaveUtil.appendSnsLog("getSNSPostDetails: Started, uidList: $uidList")
    // Obtained before the try, so a failure inside getToken propagates to the caller instead of
    // becoming a response code.
    val token = SnsTokenProvider.getToken()
    var responseCode = AppErrorCodes.SERVER_COMMUNICATION_ERROR.value
    // Left null if the call throws or the body has another type, so the success branch below
    // cannot be taken.
    var result: DorreMexResponseModel? = null
    try {
        FileSaveUtil.appendSnsLog("getSNSPostDetails: Making API request, uidList: $uidList")
        val resp = SnsApiFactory.create().getPostsDetails(
            deviceInfo = Helper.getDeviceInfo(),
            token = "Bearer $token",
            serverUrl = SnsTaskLauncher.serverUrl,
            uidList = uidList
        )
        var code = resp.raw.code
        val body = resp.body as? DorreMexResponseModel
        val status = body?.status
        // An HTTP success without an OK status in the body counts as a server error.
        if (code == ApiErrorCodes.API_SUCCESS.value && status == ApiErrorCodes.OK.value) code = ApiErrorCodes.OK.value
        else if (code == ApiErrorCodes.API_SUCCESS.value) code = AppErrorCodes.SERVER_COMMUNICATION_ERROR.value
        // An HTTP success whose body says OK is stored as OK, and one with a different or absent
        // status as SERVER_COMMUNICATION_ERROR. A non-success HTTP code such as TOKEN_EXPIRED
        // passes through unchanged.
        responseCode = code
        result = body
        FileSaveUtil.appendSnsLog("getSNSPostDetails: API response code: ${resp.raw.code} body: ${resp.body}")
    } catch (e: Exception) {
        responseCode = if (e is SocketTimeoutException) AppErrorCodes.CONNECTION_TIMEOUT.value
        else AppErrorCodes.SERVER_COMMUNICATION_ERROR.value
        FileSaveUtil.appendSnsLog("getSNSPostDetails: API request error: ${e.message}, error code: $responseCode")
    }
    val body = result
    return when {
        // Only the body status decides success, so an OK body is returned even when the HTTP code
        // was not API_SUCCESS.
        body != null && body.status == ApiErrorCodes.OK.value -> {
            FileSaveUtil.appendSnsLog("getSNSPostDetails: API request successful")
            body
        }
        retryCount < 3 -> {
            FileSaveUtil.appendSnsLog("getSNSPostDetails: Retrying API request, attempt: $retryCount")
            // The stored bearer token is cleared only for TOKEN_EXPIRED; timeouts and server
            // errors keep it.
            if (responseCode == ApiErrorCodes.TOKEN_EXPIRED.value) {
                FileSaveUtil.appendSnsLog("getSNSPostDetails: Token expired, resetting token")
                WeldevikPreferences.shared.bearerToken = null
            }
            delay(200)
            SnsTaskLauncher.saveItems(retryCount + 1, uidList)
        }
        else -> {
            FileSaveUtil.appendSnsLog("getSNSPostDetails: API request failed after retries, response code: $responseCode")
            // The failure model sets only status, so callers tell it apart from success by that
            // code alone.
            DorreMexResponseModel(status = responseCode)
        }
    }
}
