package app.lantania

import app.printer.WeldevikStatus
import com.dordato.weldevikWideEvo.ui.lantaNia.LantaNiaActivity
import device.protocol.ErrorCode

/**
 * Shows on LantaNiaActivity why a print stage failed: [stage] 0 is the print itself, 1 the image
 * transfer before it. Both close the progress and show the camera's error for [status] and
 * [errorCode] (which may be null).
 */
class StatusRunnable(
    private val activity: LantaNiaActivity,
    private val status: WeldevikStatus,
    private val errorCode: ErrorCode?,
    private val stage: Int
) : Runnable {

    override fun run() {
        // A failed transfer is over: there is nothing left for the progress dialog to cancel.
        if (stage == 1) activity.transferTask = null
        if (activity.isFinishing || activity.isDestroyed) return
        activity.showError(status, errorCode)
    }
}
