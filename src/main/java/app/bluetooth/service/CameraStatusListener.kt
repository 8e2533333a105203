package app.bluetooth.service

import android.os.Handler
import android.os.Looper
import app.printer.InitCheckTask
import app.util2.ConnectionFlags

/**
 * Runs on the camera task executor once a camera connection is set up: the camera's log is read
 * (connectWithListener with CameraLogWriter, whose analytics job sends BT_CONNECT_SUCCESS when
 * [reportConnect] is set) as soon as the command channel is free; while it is read
 * cameraSetupPending holds back the connect chain's steps 2, 3 and 6.
 */
class CameraStatusListener(
    private val manager: CameraConnectionManager,
    private val reportConnect: Boolean
) : Runnable {

    override fun run() {
        Handler(Looper.getMainLooper()).post(::readCameraLog)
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
