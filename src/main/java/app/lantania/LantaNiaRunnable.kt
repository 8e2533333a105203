package app.lantania

import app.clicks.TransferProgressDialog
import app.printer.WeldevikStatus
import com.dordato.weldevikWideEvo.ui.bluetooth.BluetoothSettingsActivity
import com.dordato.weldevikWideEvo.ui.lantaNia.LantaNiaActivity
import com.dordato.weldevikWideEvo.utils.DialogUtil
import com.dordato.weldevikWideEvo.utils.language.localized
import com.elsadex.weldevikWideEvo.R
import device.protocol.ErrorCode

/**
 * One UI step of the print on LantaNiaActivity, chosen by [id] and run on the main thread:
 *   1  no camera connected: offers to open the Bluetooth settings
 *   2  a remote shot is being printed by the camera: shows the progress
 *   5  printed: closes the progress
 *   6  the camera was already printing when the print was asked for
 *   7  printing has started on the camera
 *   8  the image transfer has started: shows the progress, whose cancel stops the transfer
 *   9  the image has been sent: the progress restarts for the print
 *   10 the transfer was cancelled: closes the progress
 *   11 the camera was already printing when the transfer was asked for
 * Any other id does nothing.
 */
class LantaNiaRunnable(private val activity: LantaNiaActivity, private val id: Int) : Runnable {

    override fun run() {
        if (activity.isFinishing || activity.isDestroyed) return
        when (id) {
            1 -> DialogUtil().showCustomDialog(
                activity,
                R.string.alert_description_connection_error,
                R.string.connect_text,
                R.string.cancel_text,
                { BluetoothSettingsActivity.start(PREVIOUS_SCREEN_PRINT, activity) },
                {},
                R.string.alert_title_connection_error
            ).show()

            2 -> {
                closeProgress()
                val dialog = TransferProgressDialog(activity, null, null)
                dialog.setOnDismissListener {
                    if (activity.progressDialog === dialog) activity.progressDialog = null
                }
                activity.progressDialog = dialog
                dialog.show()
            }

            5, 10 -> closeProgress()

            6, 11 -> activity.showError(WeldevikStatus.WELDEVIK_ERROR, ErrorCode.NOW_PRINTING_ERROR)

            7, 9 -> activity.progressDialog?.setProgress(0)

            8 -> {
                closeProgress()
                val dialog = TransferProgressDialog(
                    activity,
                    null,
                    localized(R.string.dialog_transferring_text, activity)
                )
                // Closed by its cancel button (not by the app, which clears progressDialog first):
                // the transfer is asked to stop and ends as CANCELLED.
                dialog.setOnDismissListener {
                    if (activity.progressDialog === dialog) {
                        activity.progressDialog = null
                        activity.transferTask?.retryPending = true
                    }
                }
                activity.progressDialog = dialog
                dialog.show()
            }
        }
    }

    private fun closeProgress() {
        val dialog = activity.progressDialog
        activity.progressDialog = null
        dialog?.dismiss()
    }

    companion object {
        /** previousScreen value BluetoothSettingsActivity is opened with from the print screen. */
        const val PREVIOUS_SCREEN_PRINT = 2
    }
}
