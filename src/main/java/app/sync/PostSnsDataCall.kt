/*
 * Posts an SNS request with a bearer token and retries when it fails. Each attempt gets a token
 * from SnsTokenProvider, sends the request and reduces the outcome to one code. A body whose
 * status is OK is returned at once. Otherwise the code is wrapped in a response model once
 * retryCount reaches 3. Before that, an expired token is cleared, the call waits 200 ms and
 * recurses through SnsTaskLauncher.postSns.
 */
package app.sync

import app.network.SnsApiClient
import app.util2.RxUtils
import com.dordato.weldevikWideEvo.api.data.requestmodel.SNSPostRequestModel
import com.dordato.weldevikWideEvo.api.data.responsemodel.sns.PostDetailsResponseModel
import com.dordato.weldevikWideEvo.utils.ApiErrorCodes
import com.dordato.weldevikWideEvo.utils.AppErrorCodes
import com.dordato.weldevikWideEvo.utils.FileSaveUtil
import com.dordato.weldevikWideEvo.utils.Helper
import com.dordato.weldevikWideEvo.utils.WeldevikPreferences
import retrofit2.Response
import kotlinx.coroutines.delay
import java.net.SocketTimeoutException

/**
 * Posts [requestBody] with the bearer token, retrying up to three times after a 200 ms pause;
 * an expired token is cleared before the retry.
 */
internal suspend fun postSnsData(
    requestBody: SNSPostRequestModel,
    retryCount: Int,
): PostDetailsResponseModel? {
    FileSaveUtil.appendSnsLog("postSNSData: Started")
    // Runs on every attempt, including retries.
    val objectPostRequestIP = SnsTokenProvider.registerSmartPhone()
    var objectPostResponse: Response<*>? = null
    var responseCode: Int
    try {
        FileSaveUtil.appendSnsLog("postSNSData: Making API request with token: ***, requestBody: $requestBody")
        objectPostResponse = SnsApiClient.getService().getImageDetails(
            Helper.getDeviceInfo(),
            "Bearer $objectPostRequestIP",
            SnsTaskLauncher.serverUrl,
            requestBody,
        )
        responseCode = objectPostResponse.code()
        val objDetailsResponse = objectPostResponse.body() as PostDetailsResponseModel?
        val status = objDetailsResponse?.status
        // After an HTTP success code the body status decides the code: OK is kept, and any other
        // status or a null body becomes SERVER_COMMUNICATION_ERROR. Other HTTP codes pass through
        // unchanged.
        if (responseCode == ApiErrorCodes.API_SUCCESS.value) {
            responseCode = if (status != null && status == ApiErrorCodes.OK.value) {
                status
            } else {
                AppErrorCodes.SERVER_COMMUNICATION_ERROR.value
            }
        }
        FileSaveUtil.appendSnsLog("postSNSData: API response code: ${objectPostResponse.code()} body:${objectPostResponse.body()}")
    } catch (e: Exception) {
        responseCode = if (e is SocketTimeoutException) {
            AppErrorCodes.CONNECTION_TIMEOUT.value
        } else {
            AppErrorCodes.SERVER_COMMUNICATION_ERROR.value
        }
        FileSaveUtil.appendSnsLog("postSNSData: API request error: ${e.message}, error code: $responseCode")
    }

    // The body is read again outside the try because an exception leaves objectPostResponse null,
    // which makes this null.
    val objDetailsResponse = objectPostResponse?.body() as PostDetailsResponseModel?
    val status = objDetailsResponse?.status
    if (objDetailsResponse != null && status == ApiErrorCodes.OK.value) {
        FileSaveUtil.appendSnsLog("postSNSData: API request successful")
        return objDetailsResponse
    }

    // Starting from 0, attempts 0, 1 and 2 retry, and attempt 3 returns here.
    if (retryCount >= 3) {
        FileSaveUtil.appendSnsLog("postSNSData: API request failed after retries, response code: $responseCode")
        // Failure is reported as a model carrying the code, never as null.
        return PostDetailsResponseModel(status = responseCode)
    }

    FileSaveUtil.appendSnsLog("postSNSData: Retrying API request, attempt: $retryCount")
    // Only an HTTP code that was passed through unchanged can match here, because a success code
    // was replaced above.
    if (responseCode == ApiErrorCodes.TOKEN_EXPIRED.value) {
        FileSaveUtil.appendSnsLog("postSNSData: Token expired, resetting token")
        WeldevikPreferences.shared.bearerToken = null
    }
    delay(200)
    // The retry's result becomes this call's result.
    return SnsTaskLauncher.postSns(requestBody, retryCount + 1)
}
