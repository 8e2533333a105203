/*
 * Registers this device with the server and returns the server's response model. Each attempt
 * first tries to obtain a Firebase messaging token, then reuses or creates a persisted
 * smartPhoneId, sends an AuthorizeSmartPhoneRequestModel through ApiClient and maps the outcome to
 * a response code. Success is judged by the body's statusCode. Otherwise the attempt recurses
 * after a 200 ms delay, and after the last attempt a model carrying only the error code is
 * returned.
 */
package app.sync

import android.provider.Settings
import com.google.firebase.messaging.FirebaseMessaging
import com.dordato.weldevikWideEvo.WeldevikWideEvoApplication
import com.dordato.weldevikWideEvo.api.data.requestmodel.AuthorizeSmartPhoneRequestModel
import com.dordato.weldevikWideEvo.api.data.responsemodel.RegSmartPhoneResponseModel
import com.dordato.weldevikWideEvo.utils.ApiErrorCodes
import com.dordato.weldevikWideEvo.utils.AppErrorCodes
import com.dordato.weldevikWideEvo.utils.FileSaveUtil
import com.dordato.weldevikWideEvo.utils.Helper
import com.dordato.weldevikWideEvo.utils.WeldevikPreferences
import com.dordato.weldevikWideEvo.utils.enums.ProductFlavor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import qe.ApiClient
import retrofit2.Response
import app.environment.AppEnvironment
import java.net.SocketTimeoutException
import java.util.Locale
import java.util.UUID

object SmartPhoneRegistrar {

    /**
     * Resolved once, when the object is first initialized, and sent with every request.
     */
    val apiUrl: String = AppEnvironment.resolve().apiUrl

    suspend fun registerSmartPhone(): RegSmartPhoneResponseModel =
        withContext(Dispatchers.IO) { registerWithRetry(0) }

    /**
     * Called with 0 by registerSmartPhone and recurses while attempt is below 3, so at most four
     * requests are made (attempts 0 to 3), each repeating the token and id steps.
     */
    suspend fun registerWithRetry(attempt: Int): RegSmartPhoneResponseModel =
        withContext(Dispatchers.IO) {
            FileSaveUtil.appendSnsLog("registerSmartPhone: Started")

            try {
                val fcmToken = WeldevikPreferences.shared.fcmToken
                if (fcmToken.isNullOrEmpty()) {
                    FileSaveUtil.appendSnsLog("registerSmartPhone: fcmToken is null or empty")
                }

                if (ProductFlavor.isChineseRegion()) {
                    FileSaveUtil.appendSnsLog("registerSmartPhone: region is --- chinese ---")
                }

                // The token is fetched only when none is stored and the region is not Chinese; it
                // is written to preferences, so later attempts skip the fetch.
                if (WeldevikPreferences.shared.fcmToken.isNullOrEmpty() && !ProductFlavor.isChineseRegion()) {
                    WeldevikPreferences.shared.fcmToken =
                        FirebaseMessaging.getInstance().token.await()
                } else {
                    FileSaveUtil.appendSnsLog("registerSmartPhone: region is chinese skipping firebase token fetching")
                }

            } catch (exception: Exception) {
                FileSaveUtil.appendSnsLog("registerSmartPhone: Error retrieving FCM token , error ${exception.message}")
            }

            // The id is generated only when none is stored and is saved before the request, so
            // retries and later registrations send the same id even if this request fails.
            val smartPhoneId = WeldevikPreferences.shared.smartPhoneId ?: run {
                val androidIdVal = Settings.Secure.getString(
                    WeldevikWideEvoApplication
                        .instance
                        .contentResolver,
                    Settings.Secure.ANDROID_ID
                )
                val packageName = "bo28_"

                // Two UUID strings add 72 characters to the 5-character prefix, giving 77
                // characters without an ANDROID_ID or 93 with a 16-character one.
                var prefix = if (androidIdVal != null) {
                    packageName + androidIdVal + UUID.randomUUID() + UUID.randomUUID()
                } else {
                    packageName + UUID.randomUUID() + UUID.randomUUID()
                }

                // take(254) keeps the first 254 characters, so the stored id is never longer than
                // 254.
                if (prefix.length >= 254) {
                    //cut it to 254 size
                    prefix = prefix.take(254)
                }

                WeldevikPreferences.shared
                    .smartPhoneId = prefix
                prefix
            }

            val model = AuthorizeSmartPhoneRequestModel(
                smartPhoneId = smartPhoneId,
                country = Locale.getDefault().country,
                productId = "wide-evo",
                notificationToken = WeldevikPreferences.shared.fcmToken ?: "",
                timeZone = Helper.getTimeZoneOffset(),
                language = Locale.getDefault().language
            )
            var responseModel: Response<RegSmartPhoneResponseModel>? = null
            // This code is kept when the request throws before a response code is read.
            var responseCode: Int = AppErrorCodes.SERVER_COMMUNICATION_ERROR.value

            try {
                FileSaveUtil.appendSnsLog("registerSmartPhone: Making API request")

                val response = ApiClient.getApiService().registerSmartPhone(
                    Helper.getDeviceInfo(),
                    apiUrl,
                    model
                )
                responseModel = response

                FileSaveUtil.appendSnsLog("registerSmartPhone: API response code: ${response.code()}, body:${response.body()} ")
                responseCode = response.code()
                // an HTTP success without an OK status in the body counts as a communication error
                if (responseCode == ApiErrorCodes.API_SUCCESS.value
                    && response.body()?.statusCode != ApiErrorCodes.OK.value
                ) {
                    responseCode = AppErrorCodes.SERVER_COMMUNICATION_ERROR.value
                }

            } catch (exception: java.lang.Exception) {
                FileSaveUtil.appendSnsLog("registerSmartPhone: API request error: ${exception.message}")
                // A socket timeout is reported separately from every other failure.
                responseCode = if (exception is SocketTimeoutException) {
                    AppErrorCodes.CONNECTION_TIMEOUT.value
                } else {
                    AppErrorCodes.SERVER_COMMUNICATION_ERROR.value
                }
            }

            val body = responseModel?.body()
            // Only a non-null body with an OK statusCode counts as success; a failed HTTP status,
            // a missing body or an error statusCode all lead to a retry.
            if (body != null && body.statusCode == ApiErrorCodes.OK.value) {
                FileSaveUtil.appendSnsLog("registerSmartPhone: API request successful")
                body
            } else if (attempt < 3) {
                FileSaveUtil.appendSnsLog("registerSmartPhone: Retrying API request, attempt: $attempt")
                delay(200)
                registerWithRetry(attempt + 1)
            } else {
                FileSaveUtil.appendSnsLog("registerSmartPhone: API request failed after retries, response code: $responseCode")
                // The code reported is the one from the final attempt.
                RegSmartPhoneResponseModel(
                    statusCode = responseCode
                )
            }
        }
}
