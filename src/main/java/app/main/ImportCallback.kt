/*
 * Relays an image transfer's listener callbacks to the activity's UI. Each stage checks internal
 * storage first. When storage is full, the task in CameraConnectionManager.bleCommandQueue is
 * marked completed and a dialog is shown. Otherwise progress is reported, the receiving count is
 * updated, or the received model is saved in a coroutine. The activity's isPending flag is shared:
 * onResponse sets it, onImageReceived clears it, and handleStatus posts it in an
 * AutoTransferImageReceivedEvent.
 */
package app.main

import android.os.Handler
import android.os.Looper
import app.bluetooth.service.CameraConnectionManager
import app.connection.ConnectionLostRunnable
import app.dialog2.TaskRunnable
import app.event.AutoTransferImageReceivedEvent
import app.event.EventConstants
import app.weldevik.favourite.AutoImageTransferStatus
import app.weldevik.favourite.ImageTransferState
import app.printer.WeldevikStatus
import app.printer.PrinterListener
import app.progress.ProgressCounter
import app.ui.ProgressRunnable
import app.util3.AppHelpers
import com.dordato.weldevikWideEvo.utils.DialogUtil
import com.dordato.weldevikWideEvo.utils.FileSaveUtil
import device.protocol.ErrorCode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ImportCallback(private val activity: BaseActivity, private val counter: ProgressCounter) :
    PrinterListener<ImageTransferState> {
    
    override fun onProgress(progress: Int) {
        // Forwards the progress value unchanged to a ProgressRunnable on the UI thread.
        activity.runOnUiThread(ProgressRunnable(progress, 2, activity))
    }

    fun handleStatus(status: WeldevikStatus, code: ErrorCode?, skipDialog: Boolean) {
        // Once the activity is finishing or destroyed nothing runs, not even the event post below.
        if (!activity.isFinishing && !activity.isDestroyed) {
            activity.runOnUiThread(DialogRunnable(activity, 3))
            if (!skipDialog) {
                // CANCELLED shows no status dialog; CONNECTION_LOSE also queues a
                // ConnectionLostRunnable ahead of it.
                if (status != WeldevikStatus.CANCELLED) {
                    if (status == WeldevikStatus.CONNECTION_LOSE) {
                        activity.runOnUiThread(ConnectionLostRunnable(1))
                    }
                    // The status dialog is posted 100 ms later on the main looper, so it runs
                    // after the runnables queued above.
                    Handler(Looper.getMainLooper()).postDelayed(
                        StatusDialogRunnable(
                            activity,
                            status,
                            code,
                            1
                        ), 100
                    )
                }
            }
            // Posted whether or not a dialog was shown, carrying isPending as it stands at this
            // moment.
            EventConstants.dispatcher.post(
                AutoTransferImageReceivedEvent(
                    activity.isPending
                )
            )
        }
    }

    override fun onFinish() {

    }

    override fun onComplete(weldevikStatus: WeldevikStatus, errorCode: ErrorCode?) {
    }

    override fun onImageReceived(task: ImageTransferState) {
        // Cleared before the storage check, so the flag ends false on both paths.
        activity.isPending = false
        if (!FileSaveUtil.isInternalStorageAvailable()) {
            // storage is full: the current transfer task is marked as completed
            val currentTask = CameraConnectionManager.bleCommandQueue
            AppHelpers.getSettings()
            if (currentTask != null) {
                currentTask.completed = true
            }
            activity.runOnUiThread(DialogRunnable(activity, 0))
        } else {
            activity.runOnUiThread(DialogRunnable(activity, 1))
        }
    }

    override fun onResponse(model: AutoImageTransferStatus) {
        if (!FileSaveUtil.isInternalStorageAvailable()) {
            val currentTask = CameraConnectionManager.bleCommandQueue
            AppHelpers.getSettings()
            if (currentTask != null) {
                currentTask.completed = true
            }
            DialogUtil().showStorageFullDialog(activity)
        } else {
            activity.scope.launch {
                (SaveTransferredImageContinuation(model, activity, null) as suspend CoroutineScope.() -> Unit)(this)
            }
            // Set right after the save is launched, not when the save finishes.
            activity.isPending = true
        }
    }

    override fun onReceivingImage(num: Int) {
        if (FileSaveUtil.isInternalStorageAvailable()) {
            // The count is one above num, so num 4 stores 5, before the task runnable reads the
            // counter on the UI thread.
            counter.count = num + 1
            activity.runOnUiThread(TaskRunnable(activity, 26, counter))
        } else {
            val currentTask = CameraConnectionManager.bleCommandQueue
            AppHelpers.getSettings()
            if (currentTask != null) {
                currentTask.completed = true
            }
            activity.runOnUiThread(
                DialogRunnable(
                    activity,
                    2
                )
            )
        }
    }
}
