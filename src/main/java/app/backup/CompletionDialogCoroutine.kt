/*
 * Switches a progress dialog to its completed state with the localized saved text after a pause.
 * Callers in this package run it inside a Main-dispatcher context, because it changes the dialog.
 */
package app.backup

import kotlinx.coroutines.delay
import com.elsadex.weldevikWideEvo.R
import com.dordato.weldevikWideEvo.ui.backupandrestore.backup.DisplayQrActivity
import com.dordato.weldevikWideEvo.utils.CustomProgressDialog
import com.dordato.weldevikWideEvo.utils.ProgressDialogType
import com.dordato.weldevikWideEvo.utils.language.localized

/**
 * Delays 500ms then updates the progress dialog to the COMPLETED state.
 */
internal class CompletionDialogCoroutine(
    private val activity: DisplayQrActivity,
    private val dialog: CustomProgressDialog
) {
    suspend operator fun invoke() {
        delay(500)
        dialog.updateMode(ProgressDialogType.COMPLETED, localized(R.string.saved_text, activity))
    }
}
