/*
 * Builds one of five upload-related command packets whose payload is a single 4-byte big-endian
 * int. The constructor maps mode to a command type, and serialize writes value into payload before
 * calling the superclass serialize. Every branch of the switch emits the same bytes, so mode only
 * decides which command type is sent.
 */
package app.camera.command;

import box.FileBox;

import device.protocol.CommandType;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

public final class ImageUploadPacket extends FileBox {
    /**
     * Read twice: once to pick the command type, and again in serialize, where no branch differs.
     */
    public final int mode;
    /**
     * Written as all four bytes, so a negative value goes out in two's complement: -1 becomes FF
     * FF FF FF.
     */
    public final int value;

    public ImageUploadPacket(int value, int mode) {
        // Example: mode 3 gives IMAGE_AUTO_UPLOAD_DATA; mode 0, 5 or any value outside 1 to 4
        // gives POST_VIEW_UPLOAD.
        super(mode == 1 ? CommandType.CAMERA_LOG_SUBTOTAL_DATA
                : mode == 2 ? CommandType.IMAGE_AUTO_UPLOAD_COMPLETE
                : mode == 3 ? CommandType.IMAGE_AUTO_UPLOAD_DATA
                : mode == 4 ? CommandType.IMAGE_AUTO_UPLOAD_START
                : CommandType.POST_VIEW_UPLOAD);
        this.mode = mode;
        this.value = value;
    }

    @Override
    public final byte[] serialize() {
        try {
            switch (this.mode) {
                case 0: {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    DataOutputStream dos = new DataOutputStream(baos);
                    // Example: value 258 yields the payload 00 00 01 02.
                    dos.writeInt(this.value);
                    dos.flush();
                    byte[] data = baos.toByteArray();
                    this.payload = data;
                    return super.serialize();
                }

                case 1: {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    DataOutputStream dos = new DataOutputStream(baos);
                    dos.writeInt(this.value);
                    dos.flush();
                    byte[] data = baos.toByteArray();
                    this.payload = data;
                    return super.serialize();
                }

                case 2: {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    DataOutputStream dos = new DataOutputStream(baos);
                    dos.writeInt(this.value);
                    dos.flush();
                    byte[] data = baos.toByteArray();
                    this.payload = data;
                    return super.serialize();
                }

                case 3: {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    DataOutputStream dos = new DataOutputStream(baos);
                    dos.writeInt(this.value);
                    dos.flush();
                    byte[] data = baos.toByteArray();
                    this.payload = data;
                    return super.serialize();
                }

                case 4: {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    DataOutputStream dos = new DataOutputStream(baos);
                    dos.writeInt(this.value);
                    dos.flush();
                    byte[] data = baos.toByteArray();
                    this.payload = data;
                    return super.serialize();
                }

                // Catches modes outside 0 to 4, which the constructor sent as POST_VIEW_UPLOAD,
                // and encodes them the same way.
                default: {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    DataOutputStream dos = new DataOutputStream(baos);
                    dos.writeInt(this.value);
                    dos.flush();
                    byte[] data = baos.toByteArray();
                    this.payload = data;
                    return super.serialize();
                }
            }
        } catch (Throwable thrown) {
            // Rethrows the caught Throwable unchanged, without wrapping it.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original exception propagates as is.
        throw (T) thrown;
    }
}
