package ble;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import java.util.ArrayList;

import app.printer.ConnectionError;
import app.printer.PacketListener;
import app.printer.WeldevikStatus;
import app.printer.WeldevikTask;
import device.protocol.BleUuids;

/**
 * The framing buffer between a task and the GATT link. Outgoing requests are cut into packets of
 * at most packetSize bytes and written one at a time to the write characteristic (the next one is
 * sent when the previous write completes). Incoming notifications are collected in bytes until
 * expectedLength bytes have arrived and are then handed to the listener as one response.
 */
public final class PacketBuffer {
    public BluetoothGatt gatt;
    /** Largest packet the link accepts: the negotiated MTU less the ATT header. */
    public int packetSize;
    /** The task that receives complete responses. */
    public PacketListener listener;
    /** Packets of the current request not yet written. */
    public final ArrayList<byte[]> writePackets = new ArrayList<>();
    /** Bytes of the response being reassembled. */
    public final ArrayList<Byte> bytes = new ArrayList<>();
    /** A response is being reassembled over several notifications. */
    public boolean receiving;
    /** Total length of the response being reassembled, from its header. */
    public int expectedLength;

    public PacketBuffer(BluetoothGatt gatt, int packetSize) {
        attach(gatt, packetSize);
    }

    /** Points the buffer at a (new) link, or detaches it with (null, 0); pending data is dropped. */
    public void attach(BluetoothGatt gatt, int packetSize) {
        this.gatt = gatt;
        this.packetSize = packetSize;
        writePackets.clear();
        bytes.clear();
        receiving = false;
        expectedLength = 0;
    }

    /** Writes the first packet of a request; the rest follow from onCharacteristicWrite. */
    public void write(byte[] packet) {
        sendPacket(packet);
    }

    /** Writes one packet to the camera's write characteristic. Does nothing while detached. */
    public void sendPacket(byte[] packet) {
        BluetoothGatt link = gatt;
        if (link == null) {
            return;
        }
        BluetoothGattService service = link.getService(BleUuids.serviceUuid);
        if (service == null) {
            return;
        }
        BluetoothGattCharacteristic characteristic = service.getCharacteristic(BleUuids.firstCharacteristicUuid);
        if (characteristic == null) {
            return;
        }
        characteristic.setValue(packet);
        link.writeCharacteristic(characteristic);
    }

    /**
     * The link failed: pending data is dropped and the task is marked cancelled, so later requests
     * are refused with CONNECTION_LOSE. A request in flight ends with CONNECTION_LOSE at once.
     */
    public void notifyError(ConnectionError error) {
        writePackets.clear();
        bytes.clear();
        receiving = false;
        expectedLength = 0;
        if (listener instanceof WeldevikTask) {
            WeldevikTask task = (WeldevikTask) listener;
            task.canceled = true;
            task.started = false;
            task.handler.removeCallbacksAndMessages(null);
            if (task.busy) {
                task.finish(WeldevikStatus.CONNECTION_LOSE, null);
            }
        }
    }
}
