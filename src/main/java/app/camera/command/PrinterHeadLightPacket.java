/*
 * Builds the printer head light correction packet. Its payload is brightness, contrast and
 * saturation as three big-endian 16-bit values, six bytes in all, passed to the FileBox superclass
 * serialize.
 */
package app.camera.command;

import box.FileBox;

import device.protocol.CommandType;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

public final class PrinterHeadLightPacket extends FileBox {
    public final int brightness;
    public final int contrast;
    public final int saturation;

    public PrinterHeadLightPacket(int brightness, int contrast, int saturation) {
        super(CommandType.PRINTER_HEAD_LIGHT_CORRECT_SETTINGS);

        this.brightness = brightness;
        this.contrast = contrast;
        this.saturation = saturation;
    }

    @Override
    public final byte[] serialize() {
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(baos);

            // writeShort keeps only the low 16 bits, so -1 is sent as FF FF.
            dos.writeShort(brightness);
            dos.writeShort(contrast);
            dos.writeShort(saturation);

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
