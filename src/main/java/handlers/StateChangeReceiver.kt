package handlers

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.bluetooth.service.CameraConnectionManager
import ble.BleConnectionService
import logging.CorrectionLog

/**
 * Follows the system Bluetooth state for the BLE service. When the adapter is switched off the
 * link is dropped and the connection state reset; when it comes back on the connection manager
 * reconnects to the saved camera. Bond changes of the camera being connected are logged.
 */
class StateChangeReceiver(private val service: BleConnectionService) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            BluetoothAdapter.ACTION_STATE_CHANGED -> {
                val manager = service.connectionState as? CameraConnectionManager ?: return
                when (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR)) {
                    BluetoothAdapter.STATE_OFF -> {
                        service.disconnect()
                        // Also refreshes the Bluetooth readiness flag.
                        manager.resetConnection()
                    }
                    BluetoothAdapter.STATE_ON -> manager.checkPermissionsAndConnect()
                }
            }
            BluetoothDevice.ACTION_BOND_STATE_CHANGED -> {
                val device: BluetoothDevice? =
                    intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE)
                if (device != null && device.address == service.device?.address) {
                    val state = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.ERROR)
                    CorrectionLog.log("${service.logTag} bond state of ${device.address}: $state")
                }
            }
        }
    }
}
