package app.bluetooth.service

import analytics.AnalyticsEvent
import android.os.Handler
import android.os.Looper
import app.printer.InitCheckTask
import app.util2.ConnectionFlags
import app.util3.AnalyticsManager
import com.dordato.weldevikWideEvo.utils.WeldevikPreferences

/**
 * Runs on the camera task executor once a camera connection is set up: when [reportConnect] is
 * set, the BT_CONNECT_SUCCESS analytics event is sent with how the connection was made, the
 * camera's id and its firmware version. Then the camera's log is read (connectWithListener with
 * CameraLogWriter, which takes the same manager and flag) as soon as the command channel is free;
 * while it is read cameraSetupPending holds back the connect chain's steps 2, 3 and 6.
 */
class CameraStatusListener(
    private val manager: CameraConnectionManager,
    private val reportConnect: Boolean
) : Runnable {

    override fun run() {
        Handler(Looper.getMainLooper()).post(::readCameraLog)
        if (!reportConnect) return
        AnalyticsManager.logger().sendEvent(
            AnalyticsEvent.BT_CONNECT_SUCCESS,
            mapOf(
                "connect_mode" to manager.connectMode.value,
                "device_id" to WeldevikPreferences.shared.lastConnectedCamera,
                // An unknown version is sent as the text "null".
                "fw_version" to ConnectionFlags.weldevikInfo?.fwRevision.toString()
            )
        )
    }

    /** On the main thread: a busy channel (the connect chain's next step) is tried again 500 ms later. */
    private fun readCameraLog() {
        if (!ConnectionFlags.isConnected) return
        if (InitCheckTask.INSTANCE.busy) {
            Handler(Looper.getMainLooper()).postDelayed(::readCameraLog, 500)
            return
        }
        @Suppress("UNCHECKED_CAST")
        manager.connectWithListener(CameraLogWriter(manager, reportConnect) as (Any) -> Unit)
    }
}
