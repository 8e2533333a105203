/*
 * Callback for a stream command that delivers ImageSettings to a camera screen. onSend stores each
 * model in the shared holder and records its autoMode as the global flash mode. onComplete then
 * reads that holder. On OK it refreshes the UI only if a model arrived and the activity is still
 * alive. On failure it resets the switch and controls, then either handles the lost connection or
 * shows an error dialog. Both onComplete and onFinish clear cameraSetupPending.
 */
package app.bluetooth.service

import app.lantania.UiUpdateTask
import app.weldevik.favourite.CommandResponseHandler
import app.printer.WeldevikStatus
import app.printer.StreamCallback
import app.elsatec.ElsaTecCallback
import app.elsatec.ElsaTecUiRunnable
import app.util2.ConnectionFlags
import com.elsadex.weldevikWideEvo.R
import com.dordato.weldevikWideEvo.ui.elsatec.ElsaTecActivity
import com.dordato.weldevikWideEvo.utils.DialogUtil
import com.dordato.weldevikWideEvo.utils.ViewExtensions.enable
import model.ImageSettings
import device.protocol.ErrorCode
import device.protocol.FlashMode
import kotlin.jvm.internal.Ref

class ModelTaskCallback(
    val modelHolder: Ref.ObjectRef<ImageSettings?>,
    val activityRef: ElsaTecCallback,
    val service: CameraConnectionManager
) : StreamCallback<CommandResponseHandler, ImageSettings> {

    override fun onData(task: CommandResponseHandler) {
    }

    override fun onFinish() {
        service.cameraSetupPending = false
    }

    override fun onComplete(status: WeldevikStatus, errorCode: ErrorCode?) {
        if (status == WeldevikStatus.OK) {
            // If onSend never ran, the holder is null and an OK status changes no UI; only the
            // pending flag below is cleared.
            modelHolder.element?.let { model ->
                val activity = activityRef.activity
                // Skips UI work on an activity that is finishing or destroyed.
                if (!activity.isFinishing && !activity.isDestroyed) {
                    activity.runOnUiThread(UiUpdateTask(activity, 3, model))
                    // Any flash mode other than AUTO or ON falls back to the off icon and label.
                    val (drawable, stringId) = when (ConnectionFlags.flashMode) {
                        FlashMode.AUTO -> Pair(
                            R.drawable.rem_btn_flash_auto,
                            R.string.auto_text_caps
                        )
                        FlashMode.ON -> Pair(
                            R.drawable.rem_btn_flash_on,
                            R.string.on_text_caps
                        )
                        else -> Pair(
                            R.drawable.rem_btn_flash_off,
                            R.string.off_text_caps
                        )
                    }
                    activity.runOnUiThread(ElsaTecUiRunnable(activity, drawable, stringId, 0))
                    ElsaTecActivity.onCameraStatusChanged(activity, model)
                    ElsaTecActivity.setControlsEnabled(activity, true)
                }
            }
        } else {
            val activity = activityRef.activity
            if (!activity.isFinishing && !activity.isDestroyed) {
                // The switch is re-enabled while the other controls are disabled, so the user can
                // retry.
                activity.binding.layoutSwitch.enable()
                ElsaTecActivity.setControlsEnabled(activity, false)
                activity.refreshSwitch()
                // A lost connection gets its own handling instead of the generic error dialog.
                if (status == WeldevikStatus.CONNECTION_LOSE) {
                    ElsaTecActivity.runIfNotFinishing(activity)
                } else {
                    DialogUtil().showErrorMessageWithErrorCode(
                        status,
                        errorCode,
                        activityRef.activity
                    ).show()
                }
            }
        }
        // Cleared on every outcome, including when the activity is gone; onFinish clears it as
        // well.
        service.cameraSetupPending = false
    }

    override fun onSend(model: ImageSettings) {
        // Set before the holder so that the flash icon chosen in onComplete reflects the latest
        // model.
        ConnectionFlags.flashMode = model.autoMode
        modelHolder.element = model
    }
}
