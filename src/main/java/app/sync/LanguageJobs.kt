package app.sync

import android.content.Context
import app.network.LanguageApiClient
import app.util2.ErrorMessages
import com.dordato.weldevikWideEvo.models.language.LanguageConfigurationDataModel
import com.dordato.weldevikWideEvo.models.language.LanguageServerDataModel
import com.dordato.weldevikWideEvo.utils.AppErrorCodes
import com.dordato.weldevikWideEvo.utils.language.LanguageConfigHelper
import com.dordato.weldevikWideEvo.utils.language.LanguageConfigurations
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * The settings server's language configuration: fetched, and when its Last-Modified date differs
 * from the stored one, decrypted and every language/legal file that changed downloaded. The files
 * in the device language come first (the UI dictionary is reloaded after them), the rest after.
 * A payload that does not decrypt leaves every file as it was.
 */
internal suspend fun syncLanguageConfig(scope: CoroutineScope, context: Context, retryCount: Int) {
    val url = "${LanguageConfigurations.CONFIG.value}/${LanguageConfigurations.VERSION.value}/${LanguageConfigurations.END_POINT.value}"
    try {
        val response = LanguageApiClient.service.value.getSettings(url)
        if (!response.isSuccessful) {
            ErrorMessages.logNonFatal(response.code(), ErrorMessages.messageFor(response.code()))
            return
        }
        if (!LanguageConfigHelper.checkDefaultConfigDate(response.headers())) return
        val json = response.body()?.bytes()?.let { LanguageConfigHelper.decryptJsonData(it) } ?: return
        val config = Gson().fromJson(json, LanguageConfigurationDataModel::class.java)
        val lists = LanguageConfigHelper.prioritizeDownload(config)
        // prioritizeDownload hands out its own lists, which the next call clears: copies are kept.
        LanguageSync(Pair(ArrayList(lists.first), ArrayList(lists.second)), context, response.headers()).sync(scope)
    } catch (e: Exception) {
        if (retryCount < 3) {
            kotlinx.coroutines.delay(200)
            syncLanguageConfig(scope, context, retryCount + 1)
        } else {
            val code = if (e is java.net.SocketTimeoutException) AppErrorCodes.CONNECTION_TIMEOUT.value else AppErrorCodes.SERVER_COMMUNICATION_ERROR.value
            ErrorMessages.logNonFatal(code, ErrorMessages.messageFor(code))
        }
    }
}

/** Downloads one file of the device language (null when it could not be had). */
internal suspend fun LanguageRefreshJob(model: LanguageServerDataModel): LanguageServerDataModel? =
    suspendCoroutineUninterceptedOrReturn { LanguageSync2.syncLanguage(0, model, it) }

/** Downloads one file of another language (null when it could not be had). */
internal suspend fun LanguageLoadJob(model: LanguageServerDataModel): LanguageServerDataModel? =
    suspendCoroutineUninterceptedOrReturn { LanguageSync2.syncLanguage(0, model, it) }

/** Saves the downloaded device-language files; the caller reloads the dictionary after. */
internal fun ContextListSyncJob(context: Context, models: List<LanguageServerDataModel?>) =
    saveLanguageFiles(context, models)

/** Saves the downloaded files of the other languages. */
internal fun ContextListJob(context: Context, models: List<LanguageServerDataModel?>) =
    saveLanguageFiles(context, models)

private fun saveLanguageFiles(context: Context, models: List<LanguageServerDataModel?>) {
    for (model in models) {
        if (model?.content == null) continue
        SaveLanguageFileCoroutine(context, model, null).invoke(null, null)
    }
}
