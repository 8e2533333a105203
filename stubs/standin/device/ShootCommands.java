// Stand-in for the camera-printer's firmware: taking a picture during live view, the camera status
// poll, the upload of the shot (post view) to the app, and printing the shot on the camera.
package standin.device;

import device.protocol.CommandType;

/**
 * State kept: "shoot.image" (the JPEG of the last shot, 640x480, drawn from the device's state),
 * "shoot.polls" (status polls left before the shot is ready), "shoot.effect" (its film and lens effect). POST_VIEW_PRINT prints the shot on a
 * sheet (kept in PrintCommands.printed).
 */
public final class ShootCommands implements CommandSet {
    /** Bytes of the shot carried by one POST_VIEW_UPLOAD reply. */
    public static final int CHUNK = 1024;

    @Override
    public void install(CameraPrinter device) {
        device.handle(CommandType.LIVE_VIEW_TAKE_PICTURE, (d, r) -> {
            if (!Boolean.TRUE.equals(d.state.get("liveView.on"))) return Reply.error(r.command, Reply.SEQUENCE_ERROR);
            d.shotCount++;
            d.state.put("shoot.image", LiveViewCommands.picture(d, 640, 480, d.shotCount * 7));
            d.state.put("shoot.polls", 1); // the camera is busy for one status poll
            int[] effect = {ShootingParameterCommands.get(d, "shoot.film"), ShootingParameterCommands.get(d, "shoot.lens")};
            d.state.put("shoot.effect", effect);
            CameraLogCommands.shot(d, 1, effect[0], effect[1]);
            return Reply.to(r.command);
        });
        device.handle(CommandType.CHECK_CAMERA_STATUS, (d, r) -> {
            int polls = (Integer) d.state.getOrDefault("shoot.polls", 0);
            if (polls > 0) d.state.put("shoot.polls", polls - 1);
            // acceptance: 0 acceptable, 1 not acceptable, 2 processing; 3 reserved bytes
            return Reply.to(r.command).u8(polls > 0 ? 2 : 0).u8(0).u8(0).u8(0);
        });
        device.handle(CommandType.POST_VIEW_UPLOAD_START, (d, r) -> {
            byte[] image = (byte[]) d.state.get("shoot.image");
            if (image == null) return Reply.error(r.command, Reply.SEQUENCE_ERROR);
            return Reply.to(r.command).u8(0).u32(image.length).u32(CHUNK);
        });
        device.handle(CommandType.POST_VIEW_UPLOAD, (d, r) -> {
            byte[] image = (byte[]) d.state.get("shoot.image");
            int index = r.in().readInt();
            if (image == null || index < 0 || index * CHUNK >= image.length) return Reply.error(r.command, Reply.PARAMETER_ERROR);
            byte[] chunk = java.util.Arrays.copyOfRange(image, index * CHUNK, Math.min(image.length, (index + 1) * CHUNK));
            return Reply.to(r.command).u32(index).bytes(chunk);
        });
        device.handle(CommandType.POST_VIEW_UPLOAD_END, (d, r) -> Reply.to(r.command));
        device.handle(CommandType.POST_VIEW_PRINT, (d, r) -> {
            byte[] image = (byte[]) d.state.get("shoot.image");
            if (image == null) return Reply.error(r.command, Reply.SEQUENCE_ERROR);
            if (d.filmLeft <= 0) return Reply.error(r.command, Reply.NO_FILM);
            PrintCommands.printed(d).add(image);
            d.filmLeft--;
            d.printCount++;
            int[] effect = (int[]) d.state.get("shoot.effect");
            CameraLogCommands.print(d, effect[0], effect[1]);
            // one sheet: the app polls the printer state once per sheet, as after PRINT_IMAGE
            return Reply.to(r.command).u8(1);
        });
    }
}
