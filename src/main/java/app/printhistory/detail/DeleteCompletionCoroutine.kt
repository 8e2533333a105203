/*
 * Finishes a deletion by switching the progress dialog to its completed state for half a second,
 * then broadcasting the removed item's list position, a deleted flag and its id before closing the
 * detail screen.
 */
package app.printhistory.detail

import android.content.Intent

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.elsadex.weldevikWideEvo.R
import com.dordato.weldevikWideEvo.db.entity.PrintHistory
import com.dordato.weldevikWideEvo.ui.printHistory.detail.PrintHistoryDetailActivity
import com.dordato.weldevikWideEvo.utils.CustomProgressDialog
import com.dordato.weldevikWideEvo.utils.ProgressDialogType
import com.dordato.weldevikWideEvo.utils.language.localized

import kotlinx.coroutines.delay

suspend fun deleteCompletion(
    dialog: CustomProgressDialog,
    activity: PrintHistoryDetailActivity,
    it: PrintHistory
) {
    dialog.updateMode(
        ProgressDialogType.COMPLETED, R.string.completed_text.localized(activity)
    )
    delay(500L)

    val intent = Intent("PRINT_HISTORY_BROADCAST_RECEIVER_NAME").apply {
        putExtra("printHistoryItemPosition", activity.itemPosition)
        putExtra("isPrintHistoryItemDeleted", true)
        putExtra("printHistoryItemID", it.id)
    }

    // LocalBroadcastManager delivers this only to receivers registered in this app's process for
    // the same action string.
    LocalBroadcastManager.getInstance(activity).sendBroadcast(intent)

    activity.finish()
}
