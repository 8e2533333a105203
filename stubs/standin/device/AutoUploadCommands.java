// Stand-in for the camera-printer's firmware: the pictures shot with the camera's own shutter, which it
// sends to the paired app (IMAGE_AUTO_UPLOAD_*, 136/x), in the layouts app.weldevik.favourite.ImageTransferState reads.
package standin.device;

import device.protocol.CommandType;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * State kept: "upload.shots" (the shots not yet sent, oldest first) and "imagesWaiting" (their
 * number, which the camera function info reports). A transfer is INFO (the oldest shot's index),
 * START (its size, chunk size, name and settings), DATA per chunk, END, then COMPLETE, which
 * takes the shot off the list; CANCEL keeps it.
 */
public final class AutoUploadCommands implements CommandSet {
    /** Bytes of a shot carried by one IMAGE_AUTO_UPLOAD_DATA reply. */
    public static final int CHUNK = 1024;

    /** A shot waiting to be sent: its index, its name (the time it was taken) and its JPEG. */
    public static final class Shot {
        public final int index;
        public final String name;
        public final byte[] jpeg;

        Shot(int index, String name, byte[] jpeg) {
            this.index = index;
            this.name = name;
            this.jpeg = jpeg;
        }
    }

    @Override
    public void install(CameraPrinter device) {
        device.handle(CommandType.IMAGE_AUTO_UPLOAD_INFO, (d, r) -> {
            List<Shot> shots = shots(d);
            if (shots.isEmpty()) return Reply.error(r.command, Reply.SEQUENCE_ERROR);
            return Reply.to(r.command).u32(shots.get(0).index);
        });
        // size, chunk size, name (14 bytes), flash, exposure, lens effect, film effect, film style,
        // lens effect level (2 bytes), multiple exposure, macro, lens position, white balance
        device.handle(CommandType.IMAGE_AUTO_UPLOAD_START, (d, r) -> {
            Shot shot = find(d, r.in().readInt());
            if (shot == null) return Reply.error(r.command, Reply.PARAMETER_ERROR);
            d.state.put("upload.current", shot);
            return Reply.to(r.command).u32(shot.jpeg.length).u32(CHUNK).bytes(shot.name.getBytes())
                    .u8(ShootingParameterCommands.get(d, "camera.flash")).u8(ShootingParameterCommands.get(d, "shoot.exposure"))
                    .u8(ShootingParameterCommands.get(d, "shoot.lens")).u8(ShootingParameterCommands.get(d, "shoot.film")).u8(0)
                    .u16(ShootingParameterCommands.get(d, "shoot.lensLevel")).u8(0).u8(0).u8(0)
                    .u8(ShootingParameterCommands.get(d, "shoot.whiteBalance"));
        });
        device.handle(CommandType.IMAGE_AUTO_UPLOAD_DATA, (d, r) -> {
            Shot shot = (Shot) d.state.get("upload.current");
            int index = r.in().readInt();
            if (shot == null || index < 0 || index * CHUNK >= shot.jpeg.length) return Reply.error(r.command, Reply.PARAMETER_ERROR);
            return Reply.to(r.command).u32(index)
                    .bytes(Arrays.copyOfRange(shot.jpeg, index * CHUNK, Math.min(shot.jpeg.length, (index + 1) * CHUNK)));
        });
        device.handle(CommandType.IMAGE_AUTO_UPLOAD_END, (d, r) ->
                d.state.get("upload.current") == null ? Reply.error(r.command, Reply.SEQUENCE_ERROR) : Reply.to(r.command));
        device.handle(CommandType.IMAGE_AUTO_UPLOAD_CANCEL, (d, r) -> {
            d.state.remove("upload.current");
            return Reply.to(r.command);
        });
        device.handle(CommandType.IMAGE_AUTO_UPLOAD_COMPLETE, (d, r) -> {
            Shot shot = find(d, r.in().readInt());
            if (shot == null) return Reply.error(r.command, Reply.PARAMETER_ERROR);
            shots(d).remove(shot);
            d.state.put("imagesWaiting", shots(d).size());
            d.state.remove("upload.current");
            return Reply.to(r.command);
        });
    }

    /** The camera's own shutter: a picture (drawn from its state) joins the shots it sends. */
    public static Shot shoot(CameraPrinter d) throws java.io.IOException {
        d.shotCount++;
        Shot shot = new Shot(d.shotCount, new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date()),
                LiveViewCommands.picture(d, 640, 480, d.shotCount * 7));
        shots(d).add(shot);
        d.state.put("imagesWaiting", shots(d).size());
        CameraLogCommands.shot(d, 0, ShootingParameterCommands.get(d, "shoot.film"), ShootingParameterCommands.get(d, "shoot.lens"));
        return shot;
    }

    @SuppressWarnings("unchecked")
    public static List<Shot> shots(CameraPrinter d) {
        return (List<Shot>) d.state.computeIfAbsent("upload.shots", k -> new ArrayList<Shot>());
    }

    private static Shot find(CameraPrinter d, int index) {
        for (Shot shot : shots(d)) if (shot.index == index) return shot;
        return null;
    }
}
