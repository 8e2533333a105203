package app.main

import android.view.WindowManager
import android.widget.TextView
import app.printer.WeldevikStatus
import com.elsadex.weldevikWideEvo.R
import com.dordato.weldevikWideEvo.utils.DialogUtil
import com.dordato.weldevikWideEvo.utils.ErrorMessageHandling
import device.protocol.ErrorCode

/**Shows the error dialog for a printer status
 *
 * With [task] 0 the message of the dialog already showing is updated, or a new dialog is shown;
 * any other [task] shows a new dialog and lets the screen turn off again
 *
 * @param obj [BaseActivity]
 *
 * @param status [WeldevikStatus] (the status of the connection)
 *
 * @param code [ErrorCode] (the error code of the connection)
 *
 * @param task [Int] (selects which of the two behaviours runs)
 * */
class StatusDialogRunnable(
    private val obj: BaseActivity,
    private val status: WeldevikStatus,
    private val code: ErrorCode?,
    private val task: Int
) : Runnable {
    override fun run() {
        when (task) {
            0 -> {
                // Only a dialog still showing is reused; a null or dismissed pendingDialog gets
                // replaced by a new one.
                if (obj.pendingDialog?.isShowing == true) {
                    val tvErrorTitle =
                        obj.pendingDialog?.findViewById<TextView>(R.id.tv_message);
                    // If the dialog has no tv_message view, its text is left as it was.
                    if (tvErrorTitle != null) {
                        tvErrorTitle.setText(
                            ErrorMessageHandling.getErrorString(
                                obj,
                                status,
                                code
                            )
                        )
                    }
                } else {
                    // Kept in pendingDialog so the next task-0 run updates this dialog instead of
                    // stacking another.
                    obj.pendingDialog =
                        DialogUtil().showErrorMessageWithErrorCode(
                            status,
                            code, obj,
                            // OK only closes the dialog.
                            null
                        )
                    obj.pendingDialog?.show()
                }
            }

            else -> {
                // This dialog is not stored in pendingDialog, so later runs cannot update it.
                DialogUtil().showErrorMessageWithErrorCode(status, code, obj).show()
                // Clearing FLAG_KEEP_SCREEN_ON lets the screen turn off again while the error is
                // shown.
                obj.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            }
        }
    }
}
