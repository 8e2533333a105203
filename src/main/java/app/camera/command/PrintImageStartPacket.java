/*
 * Builds the print-image download start packet. Its 8-byte payload holds the picture type, option
 * flags, paper size and copy count, set before the FileBox superclass serialize runs. The picture
 * type is always JPEG, and the other fields come from the constructor.
 */
package app.camera.command;

import kotlin.jvm.internal.Intrinsics;

import box.FileBox;

import device.protocol.CommandType;

import device.protocol.PictureDensity;

import device.protocol.PictureType;

import device.protocol.ProtocolHelpers;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

public final class PrintImageStartPacket extends FileBox {
    public final int copies;
    public final PictureDensity paperSize;
    public final PictureType pictureType;
    public final int printOption;

    public PrintImageStartPacket(int printOption, PictureDensity paperSize, int copies) {
        super(CommandType.PRINT_IMAGE_DOWNLOAD_START);

        PictureType pictureType = PictureType.PICINF_PICTYPE_JPEG;
        Intrinsics.checkNotNullParameter(printOption, "picturePrintOption");

        this.pictureType = pictureType;
        this.printOption = printOption;
        this.paperSize = paperSize;
        this.copies = copies;
    }

    @Override
    public final byte[] serialize() {
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(baos);

            // Layout: type byte, flag-mask byte, paper code byte, one zero pad byte, then copies
            // as a big-endian int; copies 2 ends the payload with 00 00 00 02.
            dos.writeByte(pictureType.code);
            // Only the low 8 bits of toFlagMask(printOption) are written.
            dos.writeByte(ProtocolHelpers.toFlagMask(printOption));
            dos.writeByte(paperSize.code);
            dos.writeByte(0);
            dos.writeInt(copies);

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
