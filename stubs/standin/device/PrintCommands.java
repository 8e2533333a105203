// Stand-in for the camera-printer's firmware: print commands (image download in blocks, then the print
// of the downloaded image on a sheet of film).
package standin.device;

import device.protocol.CommandType;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

/**
 * Keeps the image being downloaded in {@code state}: "print.size" (bytes announced), "print.block"
 * (block size the device asks for), "print.data" (bytes received so far); a finished download is
 * "print.image" (the JPEG to print) and each printed image is appended to "print.printed"
 * (a java.util.List of byte[]). Printing takes one sheet: {@code filmLeft} goes down and
 * {@code printCount} up. Set {@code state "printer.busy"} to true to have a print refused as busy.
 */
public final class PrintCommands implements CommandSet {
    /** Block size the device asks the app to send the image in. */
    public static final int BLOCK_SIZE = 1024;

    @Override
    public void install(CameraPrinter device) {
        device.handle(CommandType.PRINT_IMAGE_DOWNLOAD_START, (d, r) -> {
            java.io.DataInputStream in = r.in();
            in.readUnsignedByte(); // picture type (JPEG)
            in.readUnsignedByte(); // print option
            in.readUnsignedByte(); // density option
            in.readUnsignedByte();
            int size = in.readInt();
            if (Boolean.TRUE.equals(d.state.get("printer.busy"))) return Reply.error(r.command, Reply.PRINTER_BUSY);
            if (size <= 0) return Reply.error(r.command, Reply.PARAMETER_ERROR);
            int block = Math.min(BLOCK_SIZE, size);
            d.state.put("print.size", size);
            d.state.put("print.block", block);
            d.state.put("print.data", new ByteArrayOutputStream());
            d.state.remove("print.image");
            return Reply.to(r.command).u32(block);
        });
        device.handle(CommandType.PRINT_IMAGE_DOWNLOAD_DATA, (d, r) -> {
            Object data = d.state.get("print.data");
            if (!(data instanceof ByteArrayOutputStream)) return Reply.error(r.command, Reply.SEQUENCE_ERROR);
            ByteArrayOutputStream received = (ByteArrayOutputStream) data;
            int index = r.in().readInt();
            int block = (Integer) d.state.get("print.block");
            if (index * block != received.size()) return Reply.error(r.command, Reply.SEQUENCE_ERROR);
            received.write(r.payload, 4, r.payload.length - 4);
            return Reply.to(r.command).u32(index);
        });
        device.handle(CommandType.PRINT_IMAGE_DOWNLOAD_END, (d, r) -> {
            Object data = d.state.remove("print.data");
            Object size = d.state.get("print.size");
            if (!(data instanceof ByteArrayOutputStream) || !(size instanceof Integer)) return Reply.error(r.command, Reply.SEQUENCE_ERROR);
            byte[] bytes = ((ByteArrayOutputStream) data).toByteArray();
            int length = (Integer) size;
            // the last block is padded with zeros up to the block size
            if (bytes.length < length) return Reply.error(r.command, Reply.SEQUENCE_ERROR);
            d.state.put("print.image", Arrays.copyOf(bytes, length));
            return Reply.to(r.command);
        });
        device.handle(CommandType.PRINT_IMAGE_DOWNLOAD_CANCEL, (d, r) -> {
            d.state.remove("print.data");
            d.state.remove("print.image");
            return Reply.to(r.command);
        });
        device.handle(CommandType.PRINT_IMAGE, (d, r) -> {
            Object image = d.state.get("print.image");
            if (!(image instanceof byte[])) return Reply.error(r.command, Reply.SEQUENCE_ERROR);
            if (Boolean.TRUE.equals(d.state.get("printer.busy"))) return Reply.error(r.command, Reply.PRINTER_BUSY);
            if (d.filmLeft <= 0) return Reply.error(r.command, Reply.NO_FILM);
            printed(d).add((byte[]) image);
            d.state.remove("print.image");
            d.filmLeft--;
            d.printCount++;
            CameraLogCommands.print(d, ShootingParameterCommands.get(d, "shoot.film"), ShootingParameterCommands.get(d, "shoot.lens"));
            // one sheet: the app polls the printer state once per sheet
            return Reply.to(r.command).u8(1);
        });
    }

    /** Every image this device has printed, oldest first. */
    @SuppressWarnings("unchecked")
    public static java.util.List<byte[]> printed(CameraPrinter d) {
        synchronized (d.state) {
            Object list = d.state.get("print.printed");
            if (list == null) {
                list = java.util.Collections.synchronizedList(new java.util.ArrayList<byte[]>());
                d.state.put("print.printed", list);
            }
            return (java.util.List<byte[]>) list;
        }
    }
}
