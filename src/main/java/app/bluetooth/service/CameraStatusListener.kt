package app.bluetooth.service

import analytics.AnalyticsEvent
import app.util2.ConnectionFlags
import app.util3.AnalyticsManager
import com.dordato.weldevikWideEvo.utils.WeldevikPreferences

/**
 * Runs on the camera task executor once a camera connection is set up: when [reportConnect] is
 * set, the BT_CONNECT_SUCCESS analytics event is sent with how the connection was made, the
 * camera's id and its firmware version.
 */
class CameraStatusListener(
    private val manager: CameraConnectionManager,
    private val reportConnect: Boolean
) : Runnable {

    override fun run() {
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
}
