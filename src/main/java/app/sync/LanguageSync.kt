/*
 * Synchronizes language data in two sequential phases, then records the server's last-modified
 * headers. Each phase filters its list with checkIfLangDownloadRequired, runs one job per
 * remaining entry concurrently, awaits them all and hands the results to a context-list job.
 * refreshLanguageFiles runs between the phases, so the second list is handled only after the first
 * phase's files are refreshed.
 */
package app.sync

import android.content.Context
import com.dordato.weldevikWideEvo.models.language.LanguageServerDataModel
import com.dordato.weldevikWideEvo.utils.language.LanguageConfigHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import okhttp3.Headers as LastModifiedDate

class LanguageSync(
    private val languages: Pair<List<LanguageServerDataModel>, List<LanguageServerDataModel>>,
    private val context: Context,
    private val lastModifiedDate: LastModifiedDate
) {
    /**
     * sync localized language files for both configured language lists.
     */
    suspend fun sync(scope: CoroutineScope) {
        languages.first
            .filter { LanguageConfigHelper.checkIfLangDownloadRequired(it) }
            .map { scope.async { LanguageRefreshJob(it) } }
            .map { it.await() }
            .also {
                // also runs even when nothing needed downloading, so ContextListSyncJob then
                // receives an empty list; the same holds for ContextListJob below.
                scope.async {
                    ContextListSyncJob(context, it)
                }.await()
            }

        LanguageConfigHelper.refreshLanguageFiles(context)

        languages.second
            .filter { LanguageConfigHelper.checkIfLangDownloadRequired(it) }
            .map { scope.async { LanguageLoadJob(it) } }
            .map { it.await() }
            .also {
                scope.async {
                    ContextListJob(context, it)
                }.await()
            }

        //update the last modified date time here
        LanguageConfigHelper.saveConfigLastModifiedDate(lastModifiedDate)
    }
}
