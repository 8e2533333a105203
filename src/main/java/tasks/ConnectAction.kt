package tasks

import android.bluetooth.BluetoothDevice
import app.bluetooth.service.CameraConnectionManager

/**
 * Posted to the main thread once the GATT link to [device] is up: the Bluetooth settings screen,
 * when it is open, records the device as the connected one and redraws its device list.
 */
class ConnectAction(
    private val manager: CameraConnectionManager,
    private val device: BluetoothDevice
) : Runnable {

    override fun run() {
        val activity = manager.settingsPresenter?.activity ?: return
        activity.connectedDevice = device
        activity.notifyDeviceListChanged()
    }
}
