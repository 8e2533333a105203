package ble;

import android.bluetooth.BluetoothDevice;

/**
 * Receiver of the GATT layer's events (BleGattServiceManager reports to it). It also decides which
 * scanned devices are cameras this app can connect to.
 */
public interface BleEventListener {
    /** True when a device found by the scan is a camera this app supports. */
    boolean matches(BluetoothDevice device);
}
