// Stand-in for the camera-printer's firmware: its ten favourite-settings slots (FAVORITE_SETTINGS read
// and write) and the camera command that opens and closes their registration (EXECUTE_CAMERA_COMMAND).
package standin.device;

import device.protocol.CommandType;

import java.io.DataInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.TreeMap;

/**
 * The slots live in {@code state "favorite.slots"} (slot number 1..10 -> {@link Favorite}); a slot
 * never written reads as the factory default (no name, every setting at its first value). A write
 * is taken only while the camera is in favourite registration (EXECUTE_CAMERA_COMMAND with the
 * favourite mode and "on", until the same command with "off"; {@code state "favorite.registering"}),
 * else it is refused with SEQUENCE_ERROR. Frame layouts are those of
 * app.device.command.FavoriteSettingsCommand (request) and camera.response.FavoriteInfoResponse
 * (reply to a read).
 */
public final class FavoriteCommands implements CommandSet {
    public static final int SLOTS = 10;
    /** FAVORITE_SETTINGS operation codes: read a slot, write a slot. */
    public static final int READ = 0, WRITE = 2;
    /** EXECUTE_CAMERA_COMMAND code of the favourite registration mode. */
    public static final int FAVORITE_MODE = 7;

    /** One slot: the camera's codes of each setting and the name. */
    public static final class Favorite {
        public int level, exposure, lensEffect, filmEffect, lensEffectLevel, whiteBalance;
        public String name = "";

        @Override
        public String toString() {
            return "Favorite(" + name + ": exposure " + exposure + ", lens " + lensEffect + " level " + lensEffectLevel
                    + ", film " + filmEffect + ", white balance " + whiteBalance + ")";
        }
    }

    /** The device's slots that have been written. */
    @SuppressWarnings("unchecked")
    public static Map<Integer, Favorite> slots(CameraPrinter d) {
        return (Map<Integer, Favorite>) d.state.computeIfAbsent("favorite.slots", k -> new TreeMap<Integer, Favorite>());
    }

    @Override
    public void install(CameraPrinter device) {
        device.handle(CommandType.EXECUTE_CAMERA_COMMAND, (d, r) -> {
            if (r.u8(0) != FAVORITE_MODE) return Reply.error(r.command, Reply.NOT_SUPPORTED);
            d.state.put("favorite.registering", r.u8(2) == 1);
            return Reply.to(r.command);
        });
        device.handle(CommandType.FAVORITE_SETTINGS, (d, r) -> {
            DataInputStream in = r.in();
            in.readUnsignedByte();
            int operation = in.readUnsignedByte();
            int slot = in.readUnsignedByte();
            if (slot < 1 || slot > SLOTS) return Reply.error(r.command, Reply.PARAMETER_ERROR);
            if (operation == READ) {
                Favorite f = slots(d).getOrDefault(slot, new Favorite());
                byte[] name = f.name.getBytes(StandardCharsets.UTF_8);
                return Reply.to(r.command).u8(READ).u8(slot).u8(f.level).u8(f.exposure).u8(f.lensEffect)
                        .u8(f.filmEffect).u16(f.lensEffectLevel).u8(f.whiteBalance).u8(name.length).u8(name.length)
                        .bytes(name);
            }
            if (operation != WRITE) return Reply.error(r.command, Reply.PARAMETER_ERROR);
            if (!Boolean.TRUE.equals(d.state.get("favorite.registering"))) return Reply.error(r.command, Reply.SEQUENCE_ERROR);
            Favorite f = new Favorite();
            f.level = in.readUnsignedByte();
            f.exposure = in.readUnsignedByte();
            f.lensEffect = in.readUnsignedByte();
            f.filmEffect = in.readUnsignedByte();
            f.lensEffectLevel = in.readUnsignedShort();
            f.whiteBalance = in.readUnsignedByte();
            byte[] name = new byte[in.readUnsignedByte()];
            in.readUnsignedByte(); // the name's length in characters
            in.readFully(name);
            f.name = new String(name, StandardCharsets.UTF_8);
            slots(d).put(slot, f);
            return Reply.to(r.command);
        });
    }
}
