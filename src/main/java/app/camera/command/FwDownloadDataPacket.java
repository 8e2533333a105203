/*
 * Builds data packets for firmware or print-image downloads and a date-stamp data request. The
 * date-stamp constructor sets mode 2 and the byte-array constructor takes mode from the caller.
 * serialize encodes by mode: modes 0 and 1 write a 4-byte big-endian offset and then the raw
 * chunk, and any other mode writes one code byte and then the offset. The result goes into payload
 * before the superclass serialize runs.
 */
package app.camera.command;

import box.FileBox;

import device.protocol.CommandType;

import device.protocol.DateStampType;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.Serializable;

public final class FwDownloadDataPacket extends FileBox {
    /**
     * Holds a byte[] for modes 0 and 1 or a DateStampType otherwise; serialize casts by mode, so
     * the byte-array constructor needs a mode2 of 0 or 1.
     */
    public final Serializable data;
    public final int mode;
    public final int offset;

    public FwDownloadDataPacket(DateStampType type, int offset) {
        super(CommandType.CAMERA_LOG_RECORD_DATE_DATA);
        mode = 2;
        this.data = type;
        this.offset = offset;
    }

    public FwDownloadDataPacket(byte[] data, int offset, int mode2) {
        // Only mode2 1 selects PRINT_IMAGE_DOWNLOAD_DATA; every other value, 0 included, selects
        // FW_DOWNLOAD_DATA.
        super(mode2 != 1 ? CommandType.FW_DOWNLOAD_DATA : CommandType.PRINT_IMAGE_DOWNLOAD_DATA);
        mode = mode2;
        this.offset = offset;
        this.data = data;
    }

    @Override
    public final byte[] serialize() {
        try {
            byte[] serializedData;

            switch (this.mode) {
                case 0: {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    DataOutputStream dos = new DataOutputStream(baos);
                    // Example: offset 4096 and a 3-byte chunk give 00 00 10 00 followed by the
                    // three bytes, 7 bytes in all.
                    dos.writeInt(this.offset);
                    dos.write((byte[]) this.data);
                    dos.flush();
                    serializedData = baos.toByteArray();
                    break;
                }

                case 1: {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    DataOutputStream dos = new DataOutputStream(baos);
                    dos.writeInt(this.offset);
                    dos.write((byte[]) this.data);
                    dos.flush();
                    serializedData = baos.toByteArray();
                    break;
                }

                default: {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    DataOutputStream dos = new DataOutputStream(baos);
                    DateStampType dateType = (DateStampType) this.data;

                    // Five bytes: the low byte of the code, then the offset as a big-endian int.
                    dos.writeByte(dateType.code);
                    dos.writeInt(this.offset);
                    dos.flush();
                    serializedData = baos.toByteArray();
                    break;
                }
            }

            this.payload = serializedData;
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
