package tasks

import android.bluetooth.BluetoothDevice
import app.bluetooth.service.CameraConnectionManager
import app.dialog2.TaskRunnable
import app.util2.ConnectionFlags
import com.dordato.weldevikWideEvo.utils.ConnectMode
import com.dordato.weldevikWideEvo.utils.ConnectionStatus

/**
 * Posted to the main thread once the GATT link to [device] is up (the settings-screen step of
 * app/bluetooth/task/DispatchTask's connect branch): when the Bluetooth settings screen is open, a
 * camera not registered yet gets the serial-number instructions and dialog (TaskRunnable 28); a
 * registered one refreshes the screen. The row then shows the camera as connecting.
 */
class ConnectAction(
    private val manager: CameraConnectionManager,
    private val device: BluetoothDevice
) : Runnable {

    override fun run() {
        val activity = manager.settingsPresenter?.activity ?: return
        activity.connectedDevice = device
        if (!ConnectionFlags.isSessionActive) {
            activity.runOnUiThread(TaskRunnable(activity, 28, Pair(device.name ?: "", device.address)))
        } else {
            if (manager.connectMode == ConnectMode.MANUAL) {
                activity.logModel.connectSuccessCount++
            }
            activity.refreshBluetoothState()
        }
        activity.connectionStatus = ConnectionStatus.CONNECTING
        val devices = manager.bleConnectionService.devices
        if (!devices.contains(device)) devices.add(device)
        activity.notifyDeviceListChanged()
    }
}
