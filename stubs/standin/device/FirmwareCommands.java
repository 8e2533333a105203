// Stand-in for the camera-printer's firmware: the camera firmware update (FW_DOWNLOAD_START / DATA /
// END, FW_DATA_BACKUP, FW_UPDATE_REQUEST). It takes the image block by block, checks what the
// protocol asks (announced size, block numbers in order, every block of the agreed size, the whole
// image received, the image's "FW_<version>_" header), then installs it: its version becomes
// fwRevision, the program number goes up by one, and the camera restarts (the link drops).
package standin.device;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import device.protocol.CommandType;

public final class FirmwareCommands implements CommandSet {
    /** Block size the device asks for (FW_DOWNLOAD_START answer). */
    public static final int BLOCK = 16;
    /** Seconds the device needs to write the new firmware (FW_UPDATE_REQUEST answer). */
    public static final int UPDATE_SECONDS = 2;
    /** Result codes of the firmware commands (ErrorCode FIRMWARE_*). */
    public static final int NO_UPDATE_DATA = 0xA0, UPDATE_DATA_ERROR = 0xA1;

    @Override
    public void install(CameraPrinter device) {
        // total size and part (start address), answered with the block size
        device.handle(CommandType.FW_DOWNLOAD_START, (d, r) -> {
            DataInputStream in = r.in();
            int size = in.readInt();
            int part = in.readInt();
            if (size <= 0 || part < 0) return Reply.error(r.command, Reply.PARAMETER_ERROR);
            d.state.put("fw.size", size);
            d.state.put("fw.blocks", new ByteArrayOutputStream());
            d.state.put("fw.next", 0);
            d.state.remove("fw.image");
            return Reply.to(r.command).u32(BLOCK);
        });
        // block number, then one block (the last one padded with zeros)
        device.handle(CommandType.FW_DOWNLOAD_DATA, (d, r) -> {
            ByteArrayOutputStream blocks = (ByteArrayOutputStream) d.state.get("fw.blocks");
            if (blocks == null) return Reply.error(r.command, Reply.SEQUENCE_ERROR);
            int number = r.in().readInt();
            int length = r.payload.length - 4;
            if (number != (Integer) d.state.get("fw.next") || length != BLOCK) {
                return Reply.error(r.command, Reply.PARAMETER_ERROR);
            }
            blocks.write(r.payload, 4, length);
            d.state.put("fw.next", number + 1);
            return Reply.to(r.command).u32(number);
        });
        // all blocks in: the image must be whole and carry its header
        device.handle(CommandType.FW_DOWNLOAD_END, (d, r) -> {
            ByteArrayOutputStream blocks = (ByteArrayOutputStream) d.state.remove("fw.blocks");
            if (blocks == null) return Reply.error(r.command, Reply.SEQUENCE_ERROR);
            int size = (Integer) d.state.get("fw.size");
            if (blocks.size() < size) return Reply.error(r.command, UPDATE_DATA_ERROR);
            byte[] image = Arrays.copyOf(blocks.toByteArray(), size);
            if (version(image) == null) return Reply.error(r.command, UPDATE_DATA_ERROR);
            d.state.put("fw.image", image);
            return Reply.to(r.command);
        });
        // the old firmware is kept aside; answered with the seconds the app waits between polls
        device.handle(CommandType.FW_DATA_BACKUP, (d, r) ->
                d.state.get("fw.image") == null ? Reply.error(r.command, NO_UPDATE_DATA)
                        : Reply.to(r.command).u8(1));
        // install: new program number and the time it takes; then the camera restarts
        device.handle(CommandType.FW_UPDATE_REQUEST, (d, r) -> {
            byte[] image = (byte[]) d.state.remove("fw.image");
            if (image == null) return Reply.error(r.command, NO_UPDATE_DATA);
            d.fwRevision = version(image);
            d.fwProgramNumber++;
            d.state.put("fw.installed", image);
            new Handler(Looper.getMainLooper()).postDelayed(d::restart, UPDATE_SECONDS * 1000L);
            return Reply.to(r.command).u16(d.fwProgramNumber).u8(UPDATE_SECONDS);
        });
    }

    /** The version in the image's "FW_<version>_" header, or null when it has none. */
    static String version(byte[] image) {
        String text = new String(image, 0, Math.min(image.length, 32), StandardCharsets.US_ASCII);
        if (!text.startsWith("FW_")) return null;
        int end = text.indexOf('_', 3);
        return end > 3 ? text.substring(3, end) : null;
    }
}
