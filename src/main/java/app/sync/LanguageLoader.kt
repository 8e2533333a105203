package app.sync

import aj.v_2
import app.network.LanguageApiClient
import app.util2.ErrorMessages
import app.util2.RxUtils
import com.dordato.weldevikWideEvo.models.language.LanguageServerDataModel
import com.dordato.weldevikWideEvo.utils.AppErrorCodes
import com.dordato.weldevikWideEvo.utils.language.LanguageConfigHelper
import sj.j0_2
import java.net.SocketTimeoutException

/**
 * Downloads the language resource of [resource], decrypts it into the model's content and
 * returns the holder's value. A failed response or an error is retried up to three times
 * after a 200 ms pause; after a failed response the holder's value is still returned, after
 * an error the result of the retry.
 */
internal suspend fun loadLanguage(
    resource: LanguageServerDataModel?,
    holder: v_2<LanguageServerDataModel?>,
    retryCount: Int,
): LanguageServerDataModel? = try {
    val response = LanguageApiClient.service.value.getSettings(LanguageConfigHelper.getResourceLinks(resource))
    if (response.a()) {
        // The holder and content change only when decryption gives a non-null string; otherwise
        // the holder's value is returned as it was.
        val decryptedString = (response.b as j0_2?)?.a()?.let { LanguageConfigHelper.decryptDataAsString(it) }
        if (decryptedString != null) {
            holder.q = resource
            resource?.content = decryptedString
        }
        holder.q
    } else if (retryCount < 3) {
        RxUtils.delay(200)
        // After a failed response the retry runs, but this call still returns the holder's value.
        LanguageSync2.syncLanguage(retryCount + 1, resource)
        holder.q
    } else {
        val code = response.a.t
        ErrorMessages.logNonFatal(code, ErrorMessages.messageFor(code))
        holder.q
    }
} catch (e: Exception) {
    if (retryCount < 3) {
        RxUtils.delay(200)
        // After an exception the retry's result becomes this call's result.
        LanguageSync2.syncLanguage(retryCount + 1, resource)
    } else {
        // A timeout is logged apart from every other exception.
        val code = if (e is SocketTimeoutException) AppErrorCodes.CONNECTION_TIMEOUT.value else AppErrorCodes.SERVER_COMMUNICATION_ERROR.value
        ErrorMessages.logNonFatal(code, ErrorMessages.messageFor(code))
        holder.q
    }
}
