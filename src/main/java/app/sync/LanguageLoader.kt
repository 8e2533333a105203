package app.sync

import kotlin.jvm.internal.Ref
import app.network.LanguageApiClient
import app.util2.ErrorMessages
import app.util2.RxUtils
import com.dordato.weldevikWideEvo.models.language.LanguageServerDataModel
import com.dordato.weldevikWideEvo.utils.AppErrorCodes
import com.dordato.weldevikWideEvo.utils.language.LanguageConfigHelper
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.delay
import java.net.SocketTimeoutException

/**
 * Downloads the language resource of [resource], decrypts it into the model's content and
 * returns the holder's value. A failed response or an error is retried up to three times
 * after a 200 ms pause, and the result of the retry is returned.
 */
internal suspend fun loadLanguage(
    resource: LanguageServerDataModel?,
    holder: Ref.ObjectRef<LanguageServerDataModel?>,
    retryCount: Int,
): LanguageServerDataModel? = try {
    val response = LanguageApiClient.service.value.getSettings(LanguageConfigHelper.getResourceLinks(resource!!))
    if (response.isSuccessful) {
        // The holder and content change only when decryption gives a non-null string; otherwise
        // the holder's value is returned as it was.
        val decryptedString = response.body()?.bytes()?.let { LanguageConfigHelper.decryptDataAsString(it) }
        if (decryptedString != null) {
            holder.element = resource
            resource?.content = decryptedString
        }
        holder.element
    } else if (retryCount < 3) {
        delay(200)
        // After a failed response the retry's result becomes this call's result.
        suspendCoroutineUninterceptedOrReturn<Any?> { LanguageSync2.syncLanguage(retryCount + 1, resource, it) } as LanguageServerDataModel?
    } else {
        val code = response.code()
        ErrorMessages.logNonFatal(code, ErrorMessages.messageFor(code))
        holder.element
    }
} catch (e: Exception) {
    if (retryCount < 3) {
        delay(200)
        // After an exception the retry's result becomes this call's result.
        suspendCoroutineUninterceptedOrReturn<Any?> { LanguageSync2.syncLanguage(retryCount + 1, resource, it) } as LanguageServerDataModel?
    } else {
        // A timeout is logged apart from every other exception.
        val code = if (e is SocketTimeoutException) AppErrorCodes.CONNECTION_TIMEOUT.value else AppErrorCodes.SERVER_COMMUNICATION_ERROR.value
        ErrorMessages.logNonFatal(code, ErrorMessages.messageFor(code))
        holder.element
    }
}
