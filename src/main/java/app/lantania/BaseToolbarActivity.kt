package app.lantania

import android.graphics.Bitmap
import app.bluetooth.service.CameraCallback
import app.printer.WeldevikStatus
import com.dordato.weldevikWideEvo.ui.lantaNia.LantaNiaActivity
import device.protocol.ErrorCode
import device.protocol.FlashMode

/**
 * The camera callback LantaNiaActivity installs on the connection manager while the camera prints
 * a remote shot (its post view) through the running live view session: it shows the print's
 * progress on the print screen and, when the print is done, saves it to the print history. Live
 * view frames and shooting events are not this screen's and are ignored.
 */
class BaseToolbarActivity(private val activity: LantaNiaActivity) : CameraCallback {

    private val gone: Boolean
        get() = activity.isFinishing || activity.isDestroyed

    override fun onProgress(progress: Int) {
        if (gone) return
        activity.runOnUiThread(ResultDispatcher(activity, progress, 1))
    }

    /** The live view session reports the end of the post view print this way. */
    override fun onDisconnected() {
        if (gone) return
        LantaNiaActivity.savePrintHistory(activity, null)
        activity.runOnUiThread(LantaNiaRunnable(activity, 5))
    }

    /** A print error the camera reported while printing. */
    override fun onResult(data: ErrorCode) {
        if (gone) return
        activity.runOnUiThread(StatusRunnable(activity, WeldevikStatus.WELDEVIK_ERROR, data, 0))
    }

    /** The live view session has ended; anything but OK ended the print too. */
    override fun onStatus(status: WeldevikStatus, level: ErrorCode?) {
        if (gone || status == WeldevikStatus.OK) return
        activity.runOnUiThread(StatusRunnable(activity, status, level, 0))
    }

    override fun onReady() {
    }

    override fun onDataReceived(data: ByteArray) {
    }

    override fun onFinished() {
    }

    override fun onImage(bitmap: Bitmap) {
    }

    override fun onError(data: FlashMode) {
    }
}
