/*
 * Deletes the entry open on the detail screen. It sends an analytics event, removes the record
 * through AppContainer and deletes the stored print image if the file exists. After a one-second
 * pause, deleteCompletion runs on the main dispatcher.
 */
package app.printhistory.detail

import com.dordato.weldevikWideEvo.db.entity.PrintHistory
import com.dordato.weldevikWideEvo.ui.printHistory.detail.PrintHistoryDetailActivity
import com.dordato.weldevikWideEvo.utils.CustomProgressDialog
import com.dordato.weldevikWideEvo.utils.PrintedAndDorviLixUtil

import java.io.File

import analytics.AnalyticsEvent
import app.util3.AnalyticsManager
import app.util3.ImageSourceMapper
import app.util3.AppContainer

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun deleteHistoryItem(
    activity: PrintHistoryDetailActivity,
    dialog: CustomProgressDialog
) {
    // With no entry loaded the function returns at once and the dialog is left as it is.
    val it: PrintHistory = activity.printHistory?:return

    AnalyticsManager.getInstance().sendEvent(
        AnalyticsEvent.PRINT_HISTORY_DELETE,
        mapOf(
            "image_id" to "${it.imageName}",
            "image_source" to ImageSourceMapper.getImageSourceName(it.imageSource)
        ))

    AppContainer.getInstance().delete(it)

    val fileUri = PrintedAndDorviLixUtil.getPrintImageFileURI(activity, it.imageName)
    val f = if (fileUri != null) File(fileUri) else null
    // A missing URI or a file that no longer exists is skipped without error, so the record
    // deletion still completes.
    if (f != null && f.exists()) {
        f.delete()
    }
    delay(1000L)
    // deleteCompletion updates the dialog and finishes the activity, so it is switched to the main
    // dispatcher.
    withContext(Dispatchers.Main) {
        deleteCompletion(
            dialog,
            activity,
            it
        )
    }
}
