package app.common

import app.bluetooth.service.CameraConnectionManager

/**
 * Retries CameraConnectionManager.onCameraConnected later, when the command channel was busy or
 * the camera not yet known. [kind] only identifies the caller.
 */
class CameraStatusCallbackImpl(
    val kind: Int,
    private val manager: CameraConnectionManager,
    private val isAutoConnect: Boolean
) : Runnable {
    override fun run() {
        manager.onCameraConnected(isAutoConnect)
    }
}
