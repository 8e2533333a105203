/*
 * Wraps three SNS endpoints in one retrying helper and adds two helpers for a post's picture. Each
 * public call hands call a request lambda, a reader for the body's status and a builder for a
 * result holding only an error code. call fetches the bearer token, runs the request, folds the
 * HTTP code and the body status into one code, then returns the body, retries itself, or gives up
 * with the built result. TempDorviLixSaver downloads and rotates a post's picture into a file.
 */
package app.sync

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import api.SnsApi
import app.network.SnsApiClient
import com.dordato.weldevikWideEvo.api.data.requestmodel.DorreMexRequestModel
import com.dordato.weldevikWideEvo.api.data.responsemodel.DorreMexResponseModel
import com.dordato.weldevikWideEvo.api.data.responsemodel.SNSPostData
import com.dordato.weldevikWideEvo.api.data.responsemodel.sns.ReportResponseModel
import com.dordato.weldevikWideEvo.api.data.responsemodel.sns.TrendingHashtagResponseModel
import com.dordato.weldevikWideEvo.utils.ApiErrorCodes
import com.dordato.weldevikWideEvo.utils.AppErrorCodes
import com.dordato.weldevikWideEvo.utils.FileSaveUtil
import com.dordato.weldevikWideEvo.utils.Helper
import com.dordato.weldevikWideEvo.utils.PrintedAndDorviLixUtil
import com.dordato.weldevikWideEvo.utils.WeldevikPreferences
import kotlinx.coroutines.delay
import retrofit2.Response
import java.io.FileOutputStream
import java.net.SocketTimeoutException
import java.net.URL

/** The gallery, hashtag and report calls of the SNS screens, with the rules of the other SNS calls. */
object SnsGalleryCalls {

    /**
     * Every public call starts at retryCount 0, so one call makes up to four requests: attempts 0,
     * 1, 2 and 3.
     */
    suspend fun gallery(request: DorreMexRequestModel): DorreMexResponseModel =
        call("getGallery", 0, { api, auth -> api.getGallery(Helper.getDeviceInfo(), auth, SnsTaskLauncher.serverUrl, request) },
            { it.status }) { DorreMexResponseModel(status = it) }

    suspend fun trendingHashtags(): TrendingHashtagResponseModel =
        call("getTrendingHashtags", 0, { api, auth -> api.getTrendingHashtags(Helper.getDeviceInfo(), auth, SnsTaskLauncher.serverUrl) },
            { it.status }) { TrendingHashtagResponseModel(status = it) }

    suspend fun report(uid: String): ReportResponseModel =
        call("reportPost", 0, { api, auth -> api.reportPost(Helper.getDeviceInfo(), auth, SnsTaskLauncher.serverUrl, uid) },
            { it.status }) { ReportResponseModel(status = it) }

    /**
     * An HTTP success counts only with status OK in the body; a failure is retried up to three
     * times after 200 ms (an expired token is cleared first), then returned as its code.
     */
    private suspend fun <T> call(
        name: String,
        retryCount: Int,
        request: suspend (SnsApi, String) -> Response<T>,
        status: (T) -> Int?,
        failure: (Int) -> T,
    ): T {
        FileSaveUtil.appendSnsLog("$name: Started")
        // The token is asked for again on each attempt, so a token cleared after an expired-token
        // code is replaced by a fresh registration on the next attempt.
        val token = SnsTokenProvider.registerSmartPhone()
        var code: Int
        var body: T? = null
        try {
            val response = request(SnsApiClient.getService(), "Bearer $token")
            body = response.body()
            code = response.code()
            // Example: HTTP 200 with a body status other than OK becomes
            // SERVER_COMMUNICATION_ERROR and is retried; any other HTTP code is kept as the result
            // code.
            if (code == ApiErrorCodes.API_SUCCESS.value) {
                code = if (body != null && status(body) == ApiErrorCodes.OK.value) ApiErrorCodes.OK.value
                else AppErrorCodes.SERVER_COMMUNICATION_ERROR.value
            }
        } catch (e: Exception) {
            // A timeout and any other exception map to different codes, and both are retried like
            // an HTTP failure.
            code = if (e is SocketTimeoutException) AppErrorCodes.CONNECTION_TIMEOUT.value
            else AppErrorCodes.SERVER_COMMUNICATION_ERROR.value
            FileSaveUtil.appendSnsLog("$name: API request error: ${e.message}, error code: $code")
        }
        // The body is returned only with code OK; every other outcome retries or gives up.
        if (code == ApiErrorCodes.OK.value && body != null) return body
        // This check comes before the token reset, so a final expired-token failure leaves the
        // stored token in place.
        if (retryCount >= 3) {
            FileSaveUtil.appendSnsLog("$name: API request failed after retries, response code: $code")
            return failure(code)
        }
        if (code == ApiErrorCodes.TOKEN_EXPIRED.value) {
            WeldevikPreferences.shared.bearerToken = null
        }
        delay(200)
        // Recursion depth is bounded by the retry limit, and each level waits 200 ms first.
        return call(name, retryCount + 1, request, status, failure)
    }
}

/** Whether the post's picture has been downloaded to the SNS temp folder. */
val SNSPostData.isImageLoaded: Boolean
    get() = PrintedAndDorviLixUtil.isSNSTempImageFileLoaded(uid)

/**
 * Downloads the picture of the post [uid] from [url] into the SNS temp folder, turned by
 * [rotation] degrees; a failed download leaves no file.
 */
fun TempDorviLixSaver(context: Context, rotation: Int?, uid: String?, url: String?) {
    // Without a file for the uid nothing is downloaded; an empty URL also returns before the file
    // is touched.
    val file = PrintedAndDorviLixUtil.getSNSTempImageFile(context, uid) ?: return
    if (url.isNullOrEmpty()) return
    try {
        // A stream that does not decode to a bitmap returns before any file is written.
        var bitmap: Bitmap = URL(url).openStream().use { BitmapFactory.decodeStream(it) } ?: return
        // A null rotation counts as 0, so the non-null assertion below is only reached with a
        // rotation set.
        if ((rotation ?: 0) != 0) {
            val matrix = Matrix().apply { postRotate(rotation!!.toFloat()) }
            // The rotated copy is filtered; for 90 or 270 degrees its width and height swap.
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
        }
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
    } catch (e: Exception) {
        FileSaveUtil.appendSnsLog("TempDorviLixSaver: $uid not saved: ${e.message}")
        // Any failure, including one during the write, deletes the file so no partial picture
        // stays behind.
        file.delete()
    }
}
