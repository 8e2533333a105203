package ble

import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import android.os.Handler
import android.os.Looper
import app.bluetooth.service.CameraConnectionManager
import logging.CorrectionLog

/**
 * Receives the results of the BLE scan started by BleConnectionService. Supported cameras are
 * added once to the service's device list and the settings screen is told to refresh it. When
 * the service holds the address of the camera it is reconnecting to, finding that camera stops
 * the scan and connects to it.
 */
class BleScanCallback(private val service: BleConnectionService) : ScanCallback() {

    override fun onScanResult(callbackType: Int, result: ScanResult) {
        val device = result.device ?: return
        if (!service.matches(device)) return
        val wanted = service.address
        if (wanted != null && device.address == wanted) {
            service.stopScan2(true)
            service.connect(device, true)
            return
        }
        @Suppress("UNCHECKED_CAST")
        val devices = service.devices as MutableList<Any?>
        if (devices.none { (it as? android.bluetooth.BluetoothDevice)?.address == device.address }) {
            devices.add(device)
            val manager = service.connectionState as? CameraConnectionManager ?: return
            val presenter = manager.settingsPresenter ?: return
            Handler(Looper.getMainLooper()).post { presenter.activity.notifyDeviceListChanged() }
        }
    }

    override fun onBatchScanResults(results: MutableList<ScanResult>) {
        for (result in results) {
            onScanResult(0, result)
        }
    }

    override fun onScanFailed(errorCode: Int) {
        CorrectionLog.error("BLE scan failed: $errorCode")
        service.stopScan2(false)
    }
}
