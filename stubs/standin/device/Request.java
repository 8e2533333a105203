// Stand-in for the camera-printer's firmware (device side of the BLE protocol): one request frame as the device reads it.
package standin.device;

import device.protocol.CommandType;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

/**
 * A request the app wrote: "Ab", a 2-byte big-endian length of the whole frame, category, subId,
 * payload, checksum (0xFF less the low byte of the sum of all bytes before it). See box.FileBox.
 */
public final class Request {
    public final byte[] raw;
    public final int category;
    public final int subId;
    public final CommandType command;
    public final byte[] payload;

    Request(byte[] raw) {
        this.raw = raw;
        this.category = raw[4] & 0xFF;
        this.subId = raw[5] & 0xFF;
        this.payload = java.util.Arrays.copyOfRange(raw, 6, raw.length - 1);
        CommandType found = CommandType.UNKNOWN;
        for (CommandType type : CommandType.values()) {
            if (type.category == category && type.subId == subId) {
                found = type;
                break;
            }
        }
        this.command = found;
    }

    /** The frame's checksum holds: every byte sums to 0xFF in its low byte. */
    public boolean checksumOk() {
        int sum = 0;
        for (byte b : raw) sum += b;
        return (sum & 0xFF) == 0xFF;
    }

    /** A reader over the payload (big-endian, as the app writes it). */
    public DataInputStream in() {
        return new DataInputStream(new ByteArrayInputStream(payload));
    }

    /** Payload byte i as 0..255 (0 when the payload is shorter). */
    public int u8(int i) {
        return i < payload.length ? payload[i] & 0xFF : 0;
    }

    @Override
    public String toString() {
        return command + " (" + category + "," + subId + ") payload " + payload.length + " bytes";
    }
}
