/*
 * Decodes a device status reply of at least 21 bytes from the payload the Response superclass
 * extracts, reading fields in a fixed big-endian order. mode and result keep their defaults of 3
 * and -1 when the packet is short or the status is not OK.
 */
package camera.response;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import app.printer.WeldevikStatus;
import box.Response;
import lombok.SneakyThrows;

/**
 * Device Status Response Packet.
 *
 */

public final class StatusResponse extends Response {
    public int mode;
    public int result;
    public int delay;
    public int operation;
    public short front;
    public short back;
    public short sum;

    @SneakyThrows
    public StatusResponse(byte[] data) {
        super(data);

        mode = 3;
        result = -1;

        if (data.length < 21) {
            status = WeldevikStatus.INVALID_RESPONSE;
            errorMessage = "Response packet size should be >= 21";
        }

        if (status == WeldevikStatus.OK) {
            ByteArrayInputStream bais = new ByteArrayInputStream((byte[]) (this.payload));
            DataInputStream dis = new DataInputStream(bais);

            mode = 3;  // set mode type
            // Wire byte 0 maps to mode 1 and byte 1 to mode 2; any other value keeps mode 3.
            switch (dis.readByte()) {
                case 0:
                    mode = 1;
                    break;

                case 1:
                    mode = 2;
                    break;

                default:
                    break;
            }

            result = dis.readByte();
            // This byte and the one after operation are skipped so that the later shorts stay
            // aligned.
            dis.readByte();
            delay = dis.readShort();
            operation = dis.readByte();
            dis.readByte();
            front = (short) dis.readShort();
            back = (short) dis.readShort();
            sum = (short) dis.readShort();
        }
    }
}
