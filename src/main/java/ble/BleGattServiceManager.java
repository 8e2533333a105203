/*
 * Holds the mutable state of one GATT link to the printer and shares it with the BleGattCallback
 * it creates. That callback updates connected, gatt, mtuSize and the retry fields as events
 * arrive. Notifications are switched by setting the local flag and writing the client
 * configuration descriptor, whose completion comes back to onDescriptorWrite. The link is torn
 * down by reset, and a device disconnect is reported to BleConnectionService.
 */
package ble;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.content.Context;

import com.dordato.weldevikWideEvo.WeldevikWideEvoApplication;

import app.printer.ConnectionError;

import device.protocol.BleUuids;

import kotlin.jvm.internal.Intrinsics;

import logging.CorrectionLog;

public final class BleGattServiceManager {
    public final BleGattCallback callback;

    public boolean connected;
    public final Context context;
    public BluetoothDevice device;

    public BluetoothGatt gatt;
    public final BleEventListener listener;

    public final int maxRetries;
    /**
     * 0 means no MTU has been negotiated yet; the callback stores the usable payload size here.
     */
    public int mtuSize;
    public int retryCount;
    public boolean retrying;
    public final String tag;

    public BleGattServiceManager(WeldevikWideEvoApplication weldevikWideEvoApplication, BleEventListener bleEventListener) {
        Intrinsics.checkNotNullParameter(bleEventListener, "eventListener");
        this.context = weldevikWideEvoApplication;
        this.listener = bleEventListener;
        this.maxRetries = 3;
        this.tag = "BleGattServiceManager,";
        this.callback = new BleGattCallback(this);
    }

    /**
     * Notifications are switched off before the handle is closed and cleared, because
     * setNotification needs gatt. All connection fields then return to their initial values and
     * the service is told the link is gone.
     */
    public final synchronized void reset() {
        setNotification(false);
        BluetoothGatt bluetoothGatt = this.gatt;
        if (bluetoothGatt != null) {
            bluetoothGatt.close();
        }
        this.mtuSize = 0;
        this.gatt = null;
        this.connected = false;
        this.retryCount = 0;
        this.retrying = false;
        ((BleConnectionService) this.listener).onDisconnected();
    }

    public final void setNotification(boolean enable) {
        BluetoothGattService service;
        BluetoothGatt bluetoothGatt = this.gatt;
        if (bluetoothGatt != null && (service = bluetoothGatt.getService(BleUuids.serviceUuid)) != null) {
            BluetoothGattCharacteristic characteristic = service.getCharacteristic(BleUuids.secondCharacteristicUuid);
            if (characteristic != null) {
                // setCharacteristicNotification only changes local delivery. The descriptor write
                // is what tells the device, and its result comes back in onDescriptorWrite.
                bluetoothGatt.setCharacteristicNotification(characteristic, enable);
                BluetoothGattDescriptor descriptor = characteristic.getDescriptor(BleUuids.descriptorUuid);
                if (descriptor != null) {
                    CorrectionLog.log("setNotification: enabling notification on descriptor " + descriptor.getUuid());
                    descriptor.setValue(enable ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE : BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
                    bluetoothGatt.writeDescriptor(descriptor);
                }
            }
        }
    }

    /**
     * Clears the service's device and scanning flag, passes the error to the packet buffer if one
     * exists, then reports GATT_DISCONNECTED_BY_DEVICE.
     */
    public final void notifyDisconnected() {
        ConnectionError connectionError = ConnectionError.GATT_DISCONNECTED_BY_DEVICE;
        BleConnectionService bleConnectionService = (BleConnectionService) this.listener;
        bleConnectionService.device = null;
        bleConnectionService.scanning = false;
        PacketBuffer buffer = bleConnectionService.gattHelper;
        if (buffer != null) {
            buffer.notifyError(connectionError);
        }
        bleConnectionService.handleState(connectionError);
    }
}
