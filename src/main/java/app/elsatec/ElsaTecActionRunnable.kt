/*
 * Dispatches a numbered UI action against an ElsaTecActivity. Each id from 0 to 18 maps to one
 * step, such as showing dialogs, stopping or showing the live view, or enabling or disabling the
 * switch, and any other id enables the switch. Some ids relay to another through runOnUiThread: 10
 * to 16, 15 to 2 and 17 to 18. The target runs at once when already on the UI thread and is posted
 * otherwise. Ids 9 and 12 act alike, as do 8, 16, 18 and the fallback.
 */
package app.elsatec

import app.clicks.TransferProgressDialog
import app.bluetooth.service.CameraConnectionManager
import app.weldevik.WeldevikBluetoothService
import app.main.ActivityCallbacks
import com.elsadex.weldevikWideEvo.R
import com.dordato.weldevikWideEvo.ui.elsatec.ElsaTecActivity
import com.dordato.weldevikWideEvo.utils.DialogUtil
import com.dordato.weldevikWideEvo.utils.ViewExtensions
import com.dordato.weldevikWideEvo.utils.language.localized

/**
 * Runs one of several UI actions on [ElsaTecActivity], chosen by [id].
 */
class ElsaTecActionRunnable(
    private val activity: ElsaTecActivity,
    private val id: Int
) : Runnable {

    override fun run() {
        when (id) {
            0 -> {
                activity.disableSwitchAndConnect()
            }
            1 -> {
                // Guards against stacking dialogs: a connection-lost dialog is created only when
                // none is held or the held one is not showing, and its OK button calls exitScreen.
                if (activity.dialog == null || activity.dialog?.isShowing == false) {
                    activity.dialog = DialogUtil().showCustomConnectionLoseDialog(
                        activity,
                        R.string.ok_text,
                        { activity.exitScreen() }
                    )
                    activity.dialog?.show()
                }
            }
            2 -> {
                activity.refreshSwitch()
                // Stop the running live view task, if there is one
                val liveViewTask = CameraConnectionManager.shared.liveView
                if (liveViewTask != null) {
                    // The flags are set even for a finished task; the stop request is sent only
                    // while it has not finished.
                    liveViewTask.disconnecting = true
                    liveViewTask.cancelled = true
                    if (!liveViewTask.completed) {
                        liveViewTask.updateState()
                        liveViewTask.runStateMachine()
                    }
                    // The live view is no longer kept running once it has stopped.
                    liveViewTask.keepAlive = false
                }
                ViewExtensions.hide(activity.binding.liveView.constraintLayout)
            }
            3 -> {
                // Toggles only when switchState is true, so this turns an on switch off and leaves
                // an off switch as it is.
                if (activity.binding.layoutSwitch.switchState) {
                    activity.binding.layoutSwitch.toggleSwitch()}
            }
            4 -> {
                ViewExtensions.show(activity.binding.liveView.constraintLayout)
            }
            5 -> {
                // Only touches the binding; fails if it is not initialized yet
                activity.binding
            }
            6 -> {
                // Any exception from hiding the loader or from runIfNotFinishing is swallowed, so
                // a failure in the first call skips the second without notice.
                try {
                    ViewExtensions.gone(activity.binding.timerGifLoader)
                    activity.runIfNotFinishing()
                } catch (e: Exception) {
                }
            }
            7 -> {
                activity.analytics?.dismiss()
                activity.progressDialog?.dismiss()
                // Resource id 0 clears whatever image the live view was showing.
                activity.binding.liveView.imageView.setImageResource(0)
            }
            8 -> {
                ViewExtensions.enable(activity.binding.layoutSwitch)
            }
            9 -> {
                ViewExtensions.disable(activity.binding.layoutSwitch)
            }
            10 -> {
                activity.runOnUiThread(ElsaTecActionRunnable(activity, 16))
            }
            11 -> {
                activity.setControlsEnabled(false)
                activity.resetShootState()
            }
            12 -> {
                ViewExtensions.disable(activity.binding.layoutSwitch)
            }
            13 -> {
                ViewExtensions.gone(activity.binding.disableView)
                ViewExtensions.gone(activity.binding.timerGifLoader)
            }
            14 -> {
                activity.progressDialog?.dismiss()

                // The progress dialog is dismissed first. A transfer dialog is created and shown
                // only when analytics is null, so repeated runs while one is held do not show a
                // second.
                if (activity.analytics == null) {
                    activity.analytics = TransferProgressDialog(
                        activity, ActivityCallbacks(activity, 2),
                        localized(R.string.dialog_transferring_text, activity))
                    activity.analytics?.show()
                }
            }
            15 -> {
                activity.setControlsEnabled(false)
                ViewExtensions.enable(activity.binding.layoutSwitch)
                activity.refreshSwitch()
                // Hands off to id 2, which stops any live view task and hides the live view. On
                // the UI thread this runs before the progress dialog below is dismissed.
                activity.runOnUiThread(ElsaTecActionRunnable(activity, 2))
                activity.progressDialog?.dismiss()
            }
            16 -> {
                ViewExtensions.enable(activity.binding.layoutSwitch)
            }
            17 -> {
                activity.runOnUiThread(ElsaTecActionRunnable(activity, 18))
            }
            18 -> {
                ViewExtensions.enable(activity.binding.layoutSwitch)
            }
            else -> ViewExtensions.enable(activity.binding.layoutSwitch)
        }
    }
}
