/*
 * Builds the firmware-download start packet. Its payload is two big-endian 32-bit ints, offset
 * then size, eight bytes in all, set before the FileBox superclass serialize runs.
 */
package app.camera.command;

import box.FileBox;

import device.protocol.CommandType;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

public final class FwDownloadStartPacket extends FileBox {
    public final int firmwareOffset;
    public final int firmwareSize;

    public FwDownloadStartPacket(int firmwareOffset, int firmwareSize) {
        super(CommandType.FW_DOWNLOAD_START);

        this.firmwareOffset = firmwareOffset;
        this.firmwareSize = firmwareSize;
    }

    @Override
    public final byte[] serialize() {
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(baos);

            // Example: offset 0 and size 65536 give 00 00 00 00 00 01 00 00.
            dos.writeInt(firmwareOffset);
            dos.writeInt(firmwareSize);

            dos.flush();
            this.payload = baos.toByteArray();
            return super.serialize();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
