package app.task

import app.bluetooth.service.CameraConnectionManager
import app.printer.StreamCallback

/**
 * Retries CameraConnectionManager.connectCameraIndex with the same arguments once the command
 * channel is free. [kind] only identifies the caller.
 */
class DelayedCommandTask(
    private val manager: CameraConnectionManager,
    private val index: Int,
    private val callback: StreamCallback<*, *>,
    val kind: Int
) : Runnable {
    override fun run() {
        manager.connectCameraIndex(index, callback)
    }
}
