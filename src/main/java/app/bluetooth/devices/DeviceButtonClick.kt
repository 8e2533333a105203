package app.bluetooth.devices

import android.bluetooth.BluetoothDevice
import android.view.View
import android.widget.Button
import app.util2.ConnectionFlags
import app.util3.AppHelpers
import com.dordato.weldevikWideEvo.ui.bluetooth.BluetoothSettingsActivity
import com.dordato.weldevikWideEvo.utils.Cause
import com.dordato.weldevikWideEvo.utils.ConnectMode
import com.dordato.weldevikWideEvo.utils.ConnectionStatus
import com.elsadex.weldevikWideEvo.R
import com.dordato.weldevikWideEvo.utils.language.localized

/**
 * The connect/disconnect button of a device row on the Bluetooth settings screen. For the camera
 * that is connected (or being connected) the click disconnects it; for any other camera it starts
 * a manual connection and shows the row as connecting.
 */
class DeviceButtonClick(
    private val activity: BluetoothSettingsActivity,
    private val device: BluetoothDevice,
    private val button: Button
) : (View) -> Unit {

    override fun invoke(view: View) {
        val manager = AppHelpers.getSettings()
        val isThisDevice = (ConnectionFlags.isConnected && ConnectionFlags.peripheral?.second == device.address) ||
            (activity.connectedDevice?.address == device.address &&
                activity.connectionStatus != ConnectionStatus.NOT_CONNECTED)
        if (isThisDevice) {
            ConnectionFlags.busy = true
            manager.disconnect(Cause.APP_DISCONNECT)
            activity.connectedDevice = null
            activity.connectionStatus = ConnectionStatus.NOT_CONNECTED
        } else {
            activity.connectedDevice = device
            activity.connectionStatus = ConnectionStatus.CONNECTING
            button.isEnabled = false
            button.text = localized(R.string.connecting_text, activity)
            manager.connectMode = ConnectMode.MANUAL
            manager.connectDevice(device, false)
        }
        activity.notifyDeviceListChanged()
    }
}
