/*
 * Shows a connection error dialog on an ElsaTecActivity, built by DialogUtil from the status and
 * error code, with steps chosen by action. Action 0 resets unusedCounter, refreshes the switch and
 * shows the dialog. Other actions refresh and enable the switch at once, then show the dialog,
 * printing any exception thrown along the way.
 */
package app.elsatec

import android.os.Handler
import android.os.Looper
import app.printer.WeldevikStatus
import com.dordato.weldevikWideEvo.ui.elsatec.ElsaTecActivity
import com.dordato.weldevikWideEvo.utils.DialogUtil
import com.dordato.weldevikWideEvo.utils.ViewExtensions
import device.protocol.ErrorCode

class ConnectionErrorRunnable(
    private val activity: ElsaTecActivity,
    private val status: WeldevikStatus,
    private val errorInfo: ErrorCode?,
    private val action: Int,
) : Runnable {
    override fun run() {
        when (action) {
            0 -> {
                activity.unusedCounter = 0
                activity.refreshSwitch()
                // The switch is re-enabled only a second later: id 17 posts id 18 to the UI
                // thread, and id 18 enables layoutSwitch.
                Handler(Looper.getMainLooper())
                    .postDelayed(ElsaTecActionRunnable(activity, 17), 1000)
                activity.dialog =
                    DialogUtil().showErrorMessageWithErrorCode(status, errorInfo, activity)
                activity.dialog?.show()
            }

            else -> {
                try {
                    activity.refreshSwitch()
                    ViewExtensions.enable(activity.binding.layoutSwitch)
                    activity.dialog =
                        DialogUtil().showErrorMessageWithErrorCode(status, errorInfo, activity)
                    activity.dialog?.show()
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
