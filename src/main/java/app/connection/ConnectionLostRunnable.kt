package app.connection

import app.bluetooth.service.CameraConnectionManager

/**
 * Run on the UI thread when a camera task ended because the link was lost: the connection
 * manager drops its connection state, which tells the screens the camera is gone. [kind] only
 * identifies the caller.
 */
class ConnectionLostRunnable(val kind: Int) : Runnable {
    override fun run() {
        CameraConnectionManager.shared.resetConnection()
    }
}
