/*
 * Handles the Android GATT callbacks for one printer link, whose shared state lives in
 * BleGattServiceManager. The link is brought up in a fixed chain: connect, discover services,
 * enable notifications on the receive characteristic, negotiate the MTU, and then report the link
 * ready to BleConnectionService. Incoming notifications are reassembled into whole packets in the
 * service's PacketBuffer and handed to its listener. Each completed characteristic write releases
 * the next queued outgoing packet. Failures close the GATT handle and then either schedule a
 * delayed reconnect or report a ConnectionError. The MTU step relies on onDescriptorWrite running
 * twice, once before and once after onMtuChanged stores the size.
 */
package ble;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.os.Handler;
import android.os.Looper;


import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.UUID;

import app.printer.ConnectionError;
import app.printer.WeldevikTask;
import app.printer.PacketListener;

import device.protocol.BleUuids;

import kotlin.jvm.internal.Intrinsics;

import logging.CorrectionLog;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

public final class BleGattCallback extends BluetoothGattCallback {
    /**
     * Shared connection state; this callback reads and writes its public fields directly rather
     * than going through methods.
     */
    public final BleGattServiceManager manager;

    public BleGattCallback(BleGattServiceManager bleGattServiceManager) {
        this.manager = bleGattServiceManager;
    }

    @Override
    public void onCharacteristicChanged(BluetoothGatt bluetoothGatt, BluetoothGattCharacteristic characteristic) {
        try {
            Intrinsics.checkNotNullParameter(bluetoothGatt, "gatt");
            Intrinsics.checkNotNullParameter(characteristic, "characteristic");
            // Only the characteristic that onServicesDiscovered treats as the receive side is
            // handled; notifications from any other characteristic are ignored.
            if (Intrinsics.areEqual(characteristic.getUuid(), BleUuids.secondCharacteristicUuid)) {
                byte[] byteArray = characteristic.getValue();
                if (byteArray.length != 0) {
                    PacketBuffer buffer = ((BleConnectionService) this.manager.listener).gattHelper;
                    if (buffer != null) {
                        // When receiving is set, a packet is partly assembled and this chunk
                        // continues it; otherwise the chunk starts a new packet and carries the
                        // length header.
                        if (buffer.receiving) {
                            // Example: with expectedLength 50, 20 bytes held and a 20-byte chunk,
                            // the total is 40, so the chunk is only appended. A following 10-byte
                            // chunk reaches exactly 50, completes the packet and clears receiving.
                            if (buffer.bytes.size() + byteArray.length < buffer.expectedLength) {
                                buffer.bytes.addAll(ArraysKt.toList(byteArray));
                            } else if (buffer.bytes.size() + byteArray.length == buffer.expectedLength) {
                                buffer.bytes.addAll(ArraysKt.toList(byteArray));
                                buffer.receiving = false;
                                PacketListener listener = buffer.listener;
                                if (listener != null) {
                                    ((WeldevikTask) listener).handleResponse(CollectionsKt.toByteArray(buffer.bytes));
                                }
                            } else {
                                // When the chunk overshoots, bytes are added one at a time. Each
                                // time the count reaches expectedLength, the collected bytes are
                                // delivered and the list is cleared, so the remaining bytes begin
                                // a fresh collection.
                                for (byte b : byteArray) {
                                    buffer.bytes.add(Byte.valueOf(b));
                                    if (buffer.bytes.size() == buffer.expectedLength) {
                                        PacketListener listener = buffer.listener;

                                        if (listener != null) {
                                            ((WeldevikTask) listener).handleResponse(CollectionsKt.toByteArray(buffer.bytes));
                                        }
                                        buffer.bytes.clear();
                                    }
                                }
                            }
                        } else {
                            // the total packet length follows a two-byte header
                            DataInputStream dataIn = new DataInputStream(new ByteArrayInputStream(byteArray));
                            // The first two bytes are skipped and the next two are read as a
                            // big-endian unsigned length, so 00 40 gives 64. A chunk shorter than
                            // four bytes makes readUnsignedShort throw EOFException, which reaches
                            // the catch below.
                            dataIn.read(new byte[2], 0, 2);
                            buffer.expectedLength = dataIn.readUnsignedShort();
                            int size = byteArray.length;

                            // A packet that fits in one notification is delivered at once without
                            // touching the buffer. Otherwise the chunk seeds a fresh collection,
                            // and later chunks go through the receiving branch.
                            if (buffer.expectedLength == size) {
                                PacketListener listener = buffer.listener;
                                if (listener != null) {
                                    ((WeldevikTask) listener).handleResponse(byteArray);
                                }
                            } else {
                                buffer.receiving = true;
                                buffer.bytes.clear();
                                buffer.bytes.addAll(ArraysKt.toList(byteArray));
                            }
                        }
                    }
                } else {
                    CorrectionLog.log("onCharacteristicChanged empty value");
                }
            }
        } catch (IOException e) {
            // The IOException comes from reading the header. It is rethrown unchecked because the
            // overridden callback declares no checked exceptions.
            throw sneakyThrow(e);
        }
    }

    @Override
    public void onCharacteristicWrite(BluetoothGatt bluetoothGatt, BluetoothGattCharacteristic bluetoothGattCharacteristic, int status) {
        super.onCharacteristicWrite(bluetoothGatt, bluetoothGattCharacteristic, status);
        // Status 0 is a successful write, and only then is the next packet taken from the front of
        // writePackets and sent. Outgoing chunks therefore go out one per write completion, and a
        // failed write leaves the rest queued.
        if (status == 0) {
            PacketBuffer buffer = ((BleConnectionService) this.manager.listener).gattHelper;
            if (buffer != null) {
                ArrayList<byte[]> writePackets = buffer.writePackets;
                if (!writePackets.isEmpty()) {
                    byte[] packet = writePackets.remove(0);
                    Intrinsics.checkNotNullExpressionValue(packet, "writePackets.removeAt(0)");
                    buffer.sendPacket(packet);
                }
            }
        }
    }

    @Override
    public void onConnectionStateChange(BluetoothGatt bluetoothGatt, int status, int newState) {
        Intrinsics.checkNotNullParameter(bluetoothGatt, "gatt");
        CorrectionLog.log(this.manager.tag + " onConnectionStateChange: isConnected:" + this.manager.connected + " , newState:" + newState + " status=" + status);
        BleEventListener listener = this.manager.listener;
        String str = this.manager.tag;
        // newState follows the platform profile states: 2 is connected, 1 is connecting (ignored)
        // and 0 is disconnected.
        if (status == 0) {
            if (newState != 0) {
                if (newState != 1) {
                    if (newState == 2) {
                        StringBuilder sb = new StringBuilder();
                        sb.append(str);
                        sb.append("  device requested:");
                        BluetoothDevice bluetoothDevice = this.manager.device;
                        sb.append(bluetoothDevice != null ? bluetoothDevice.getAddress() : null);
                        sb.append(" , device connected:");
                        BluetoothDevice device = bluetoothGatt.getDevice();
                        sb.append(device != null ? device.getAddress() : null);
                        CorrectionLog.log(sb.toString());
                        this.manager.connected = true;
                        this.manager.retryCount = 0;
                        this.manager.retrying = false;
                        // Service discovery is posted to the main looper; its result arrives in
                        // onServicesDiscovered.
                        new Handler(Looper.getMainLooper()).post(bluetoothGatt::discoverServices);
                        return;
                    }
                    return;
                }
                return;
            } else if (this.manager.connected) {
                this.manager.notifyDisconnected();
                bluetoothGatt.disconnect();
                bluetoothGatt.close();
                this.manager.gatt = null;
                this.manager.connected = false;
                return;
            } else {
                this.manager.reset();
                ((BleConnectionService) listener).onDisconnected();
                return;
            }
        } else if (status == 19 || status == 8) {
            CorrectionLog.log(str + " GATT_DISCONNECTED_BY_DEVICE");
            this.manager.notifyDisconnected();
            if (this.manager.gatt != null) {
                this.manager.setNotification(false);
            }
            bluetoothGatt.disconnect();
            bluetoothGatt.close();
            this.manager.gatt = null;
            this.manager.connected = false;
            return;
        } else {
            bluetoothGatt.close();
            this.manager.gatt = null;
            this.manager.connected = false;
            // Any other status is a failed attempt. A reconnect is scheduled only while retrying
            // is set and retryCount is below maxRetries. With maxRetries 3, counts 0, 1 and 2 each
            // schedule one more try; after that the count is reset and the error is reported.
            // Status 22 maps to GATT_ISSUE_WITH_BOND and every other status to GATT_ERROR.
            if (!this.manager.retrying || this.manager.retryCount >= this.manager.maxRetries) {
                this.manager.retryCount = 0;
                ((BleConnectionService) listener).handleState(status != 22 ? ConnectionError.GATT_ERROR : ConnectionError.GATT_ISSUE_WITH_BOND);
                return;
            }
            ++this.manager.retryCount;
            StringBuilder retryMessage = new StringBuilder();
            retryMessage.append(this.manager.tag);
            retryMessage.append(" retry connection : ");
            BluetoothDevice requestedDevice = this.manager.device;
            retryMessage.append(requestedDevice != null ? requestedDevice.getAddress() : null);
            CorrectionLog.log(retryMessage.toString());
            // The reconnect runs one second later on the main looper.
            new Handler(Looper.getMainLooper()).postDelayed(this::retryConnection, 1000L);
            return;
        }
    }

    @Override
    public void onDescriptorWrite(BluetoothGatt bluetoothGatt, BluetoothGattDescriptor bluetoothGattDescriptor, int status) {
        super.onDescriptorWrite(bluetoothGatt, bluetoothGattDescriptor, status);
        StringBuilder sb = new StringBuilder();
        sb.append("onDescriptorWrite: ");
        sb.append(bluetoothGattDescriptor != null ? bluetoothGattDescriptor.getUuid() : null);
        sb.append(", ");
        sb.append(bluetoothGattDescriptor != null ? bluetoothGattDescriptor.getValue() : null);
        CorrectionLog.log(sb.toString());
        UUID uuid = null;
        BluetoothGattService service = bluetoothGatt != null ? bluetoothGatt.getService(BleUuids.serviceUuid) : null;
        BluetoothGattCharacteristic notifyCharacteristic = service != null ? service.getCharacteristic(BleUuids.secondCharacteristicUuid) : null;
        UUID notifyUuid = notifyCharacteristic != null ? notifyCharacteristic.getUuid() : null;
        BluetoothGattCharacteristic descriptorCharacteristic = bluetoothGattDescriptor != null ? bluetoothGattDescriptor.getCharacteristic() : null;
        if (descriptorCharacteristic != null) {
            uuid = descriptorCharacteristic.getUuid();
        }
        byte[] value = bluetoothGattDescriptor != null ? bluetoothGattDescriptor.getValue() : null;
        if (value == null) {
            value = new byte[0];
        }
        // Processing continues only after a successful enable on the receive characteristic's
        // descriptor; disable writes, such as the one from reset, stop here.
        if (!Intrinsics.areEqual(notifyUuid, uuid) || !Arrays.equals(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE, value)) {
            return;
        }
        // A positive mtuSize means onMtuChanged has already succeeded, so this is the second pass.
        // The link is reported ready with the usable payload size, and high connection priority
        // (1) is requested.
        if (this.manager.mtuSize > 0) {
            if (bluetoothGatt != null) {
                BluetoothDevice device = bluetoothGatt.getDevice();
                Intrinsics.checkNotNullExpressionValue(device, "gatt!!.device");
                ((BleConnectionService) this.manager.listener).onGattConnected(device, bluetoothGatt, this.manager.mtuSize);
                bluetoothGatt.requestConnectionPriority(1);
                return;
            }
            Intrinsics.throwNpe();
            throw null;
        } else {
            if (bluetoothGatt != null) {
                // With no MTU yet, 512 is requested. Notifications are enabled again 1.5 s later,
                // so this callback runs once more, then with the negotiated MTU.
                bluetoothGatt.requestMtu(512);
            }
            new Handler(Looper.getMainLooper()).postDelayed(() -> this.manager.setNotification(true), 1500L);
        }
    }

    @Override
    public void onMtuChanged(BluetoothGatt bluetoothGatt, int mtu, int status) {
        super.onMtuChanged(bluetoothGatt, mtu, status);
        CorrectionLog.log(this.manager.tag + " SUPPORTED MTU : " + mtu);
        if (status == 0) {
            // The stored size leaves out the 3-byte ATT header, so a granted MTU of 512 gives 509
            // bytes of payload. On failure, mtuSize keeps its previous value and the next
            // descriptor write asks for the MTU again.
            this.manager.mtuSize = mtu - 3;
        }
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt bluetoothGatt, int status) {
        UUID serviceUuid = null;
        UUID rxUuid = null;
        UUID txUuid = null;
        Intrinsics.checkNotNullParameter(bluetoothGatt, "gatt");
        // Status 0 means discovery succeeded. With any other status nothing is searched, so the
        // check below fails.
        if (status == 0) {
            for (BluetoothGattService bluetoothGattService : bluetoothGatt.getServices()) {
                Intrinsics.checkNotNullExpressionValue(bluetoothGattService, "service");
                if (Intrinsics.areEqual(bluetoothGattService.getUuid(), BleUuids.serviceUuid)) {
                    CorrectionLog.log("onServicesDiscovered: WELDEVIK_PRINTER_SERVICE_FF Discovered");
                    serviceUuid = bluetoothGattService.getUuid();
                    for (BluetoothGattCharacteristic bluetoothGattCharacteristic : bluetoothGattService.getCharacteristics()) {
                        Intrinsics.checkNotNullExpressionValue(bluetoothGattCharacteristic, "characteristic");
                        UUID characteristicUuid = bluetoothGattCharacteristic.getUuid();
                        if (Intrinsics.areEqual(characteristicUuid, BleUuids.secondCharacteristicUuid)) {
                            CorrectionLog.log("onServicesDiscovered: OPRX_FF Discovered");
                            rxUuid = bluetoothGattCharacteristic.getUuid();
                            // Enabling notifications here starts the descriptor-write chain
                            // handled in onDescriptorWrite.
                            this.manager.setNotification(true);
                        } else if (Intrinsics.areEqual(characteristicUuid, BleUuids.firstCharacteristicUuid)) {
                            CorrectionLog.log("onServicesDiscovered: OPTX_FF Discovered");
                            txUuid = bluetoothGattCharacteristic.getUuid();
                        } else {
                            CorrectionLog.log("onServicesDiscovered: Unknown Chara " + bluetoothGattCharacteristic.getUuid() + " Discovered");
                        }
                    }
                }
            }
        }
        // The link is usable only when the service and both characteristics were found; otherwise
        // the state is reset and GATT_ERROR is reported.
        if (serviceUuid == null || rxUuid == null || txUuid == null) {
            this.manager.reset();
            ((BleConnectionService) this.manager.listener).handleState(ConnectionError.GATT_ERROR);
        }
    }

    // rethrows a checked exception without declaring it
    /** Connects again to the device of the failed attempt; part of the GATT error retries. */
    private void retryConnection() {
        BluetoothDevice device = this.manager.device;
        if (device != null) {
            // With autoConnect set to true, the platform waits for the device to become reachable
            // instead of failing at once. The new handle reports back through this same callback.
            this.manager.gatt = device.connectGatt(this.manager.context, true, this);
        }
    }

    /**
     * Type erasure turns the cast into a no-op, so the checked exception is thrown without a
     * throws clause. The RuntimeException return type lets callers write throw sneakyThrow(e).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
