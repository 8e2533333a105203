package app.packet;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

import app.printer.WeldevikStatus;
import device.protocol.ProtocolHelpers;
import kotlin.collections.ArraysKt;

/**
 * A parameter read reply (PARAMETER_RW): the frame header (2 bytes), the length (2 bytes), the
 * service, function and result bytes, then the parameter's wire type, its mode and its value.
 * status is OK only for a complete frame with a valid checksum and result code 0.
 */
public final class WeldevikPacket {
    public Object status = WeldevikStatus.INVALID_RESPONSE;
    /** The parameter type as the 1-based value ParameterCommand takes (0 when unknown). */
    public int type;
    public int mode;
    /** The parameter's value byte. */
    public int level;

    public WeldevikPacket(byte[] data) {
        if (data == null || data.length < 11) {
            return;
        }
        if ((ArraysKt.sum(data) & 0xff) != 255) {
            status = WeldevikStatus.INVALID_CHECKSUM;
            return;
        }
        try {
            DataInputStream stream = new DataInputStream(new ByteArrayInputStream(data));
            stream.skipBytes(6);
            int result = stream.readUnsignedByte();
            type = typeOf(stream.readUnsignedByte());
            mode = stream.readUnsignedByte() + 1;
            level = stream.readByte();
            status = result == 0 ? WeldevikStatus.OK : WeldevikStatus.WELDEVIK_ERROR;
        } catch (IOException e) {
            status = WeldevikStatus.INVALID_RESPONSE;
        }
    }

    /** The 1-based parameter type whose wire code (ProtocolHelpers.toIndex) is code. */
    private static int typeOf(int code) {
        for (int type = 1; type <= 22; type++) {
            if (ProtocolHelpers.toIndex(type) == code) {
                return type;
            }
        }
        return 0;
    }
}
