// Stand-in for the camera-printer's firmware: the shooting parameters (flash, exposure, lens, film, ...)
// the camera keeps, read as a whole (CURRENT_SHOOTING_PARAMETER) or one at a time (PARAMETER_RW).
package standin.device;

import device.protocol.CommandType;

/**
 * State kept (Integers, default 0): the flash (PARAMETER_RW wire type 11; 0 auto, 1 on, 2 off) under
 * "camera.flash", which the live-view pictures also read; any other PARAMETER_RW type under
 * "param.&lt;wire type&gt;"; the rest of the current shooting parameters under "shoot.exposure",
 * "shoot.lens", "shoot.film", "shoot.speed", "shoot.lensLevel", "shoot.gain", "shoot.step",
 * "shoot.mode", "shoot.whiteBalance" (codes as the app's device.protocol enums read them).
 */
public final class ShootingParameterCommands implements CommandSet {
    /** Wire type of the flash in PARAMETER_RW (ProtocolHelpers.toIndex of the app's setting 12). */
    public static final int FLASH = 11;

    static String key(int type) {
        return type == FLASH ? "camera.flash" : "param." + type;
    }

    static int get(CameraPrinter d, String key) {
        return (Integer) d.state.getOrDefault(key, 0);
    }

    @Override
    public void install(CameraPrinter device) {
        // a reserved byte, flash, exposure, lens effect, film effect, shutter speed, lens effect
        // level (2 bytes), gain, step, shooting mode, white balance, 4 reserved bytes
        device.handle(CommandType.CURRENT_SHOOTING_PARAMETER, (d, r) -> {
            if (Boolean.TRUE.equals(d.state.get("camera.busy"))) return Reply.error(r.command, Reply.CAMERA_BUSY);
            return Reply.to(r.command).u8(0)
                    .u8(get(d, key(FLASH))).u8(get(d, "shoot.exposure")).u8(get(d, "shoot.lens")).u8(get(d, "shoot.film"))
                    .u8(get(d, "shoot.speed")).u16(get(d, "shoot.lensLevel")).u8(get(d, "shoot.gain"))
                    .u8(get(d, "shoot.step")).u8(get(d, "shoot.mode")).u8(get(d, "shoot.whiteBalance"))
                    .u32(0);
        });
        // request: wire type, mode (0 read, 2 write), value, 3 reserved; reply: type, mode, value, 3 reserved
        device.handle(CommandType.PARAMETER_RW, (d, r) -> {
            if (r.payload.length < 3) return Reply.error(r.command, Reply.PARAMETER_ERROR);
            int type = r.u8(0), mode = r.u8(1);
            if (mode == 2) d.state.put(key(type), r.u8(2));
            else if (mode != 0) return Reply.error(r.command, Reply.PARAMETER_ERROR);
            return Reply.to(r.command).u8(type).u8(mode).u8(get(d, key(type))).u8(0).u8(0).u8(0);
        });
    }
}
