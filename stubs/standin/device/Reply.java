// Stand-in for the camera-printer's firmware (device side of the BLE protocol): one reply frame the device sends.
package standin.device;

import device.protocol.CommandType;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * A reply as box.Response reads it: a 2-byte header, a 2-byte big-endian length of the whole frame,
 * category, subId, result code, payload, and a checksum byte that makes all bytes sum to 0xFF.
 * Build the payload with the DataOutputStream-like writers (big-endian).
 */
public final class Reply {
    /** Result codes of the protocol (box.Response maps them to device.protocol.ErrorCode). */
    public static final int OK = 0x00, PRINTER_BUSY = 0x01, CAMERA_BUSY = 0x02, PENDING = 0x7F,
            NOT_SUPPORTED = 0x80, PARAMETER_ERROR = 0x81, SEQUENCE_ERROR = 0x82,
            FW_NO_UPDATE_DATA = 0xA0, FW_UPDATE_DATA_ERROR = 0xA1, FW_UPDATE_FAILURE = 0xA2,
            NO_FILM = 0xB1, LOW_POWER = 0x90;

    public final int category;
    public final int subId;
    public int result;
    private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    private final DataOutputStream out = new DataOutputStream(bytes);

    public Reply(int category, int subId, int result) {
        this.category = category;
        this.subId = subId;
        this.result = result;
    }

    /** A reply to the command, with result OK and no payload yet. */
    public static Reply to(CommandType command) {
        return new Reply(command.category, command.subId, OK);
    }

    /** A reply to the command with the given result code and no payload. */
    public static Reply error(CommandType command, int result) {
        return new Reply(command.category, command.subId, result);
    }

    public Reply u8(int value) {
        return run(() -> out.writeByte(value));
    }

    public Reply u16(int value) {
        return run(() -> out.writeShort(value));
    }

    public Reply u32(int value) {
        return run(() -> out.writeInt(value));
    }

    public Reply bytes(byte[] value) {
        return run(() -> out.write(value));
    }

    /** A string as the app's parsers read it: a length byte, then the bytes. */
    public Reply text(String value) {
        byte[] data = value.getBytes(java.nio.charset.StandardCharsets.UTF_8);
        return u8(data.length).bytes(data);
    }

    /** The whole frame. */
    public byte[] frame() {
        try {
            byte[] payload = bytes.toByteArray();
            ByteArrayOutputStream frame = new ByteArrayOutputStream();
            DataOutputStream data = new DataOutputStream(frame);
            data.writeBytes("Ba");
            data.writeShort(8 + payload.length);
            data.writeByte(category);
            data.writeByte(subId);
            data.writeByte(result);
            data.write(payload);
            int sum = 0;
            for (byte b : frame.toByteArray()) sum += b;
            data.writeByte(0xFF - (sum & 0xFF));
            return frame.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private interface Write {
        void run() throws IOException;
    }

    private Reply run(Write write) {
        try {
            write.run();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return this;
    }
}
