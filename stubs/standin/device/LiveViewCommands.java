// Stand-in for the camera-printer's firmware: live view (start, frames, stop). Each frame is a small
// JPEG the device draws from its own state (frame number, shots taken, flash), sent in parts.
package standin.device;

import device.protocol.CommandType;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;

/**
 * State kept: "liveView.on" (Boolean), "liveView.frames" (Integer, frames sent), "liveView.frame"
 * (the frame being sent) and "liveView.at" (how much of it was sent). Set "camera.busy" to true to
 * have the camera answer CAMERA_BUSY.
 */
public final class LiveViewCommands implements CommandSet {
    /** Bytes of a frame carried by one LIVE_VIEW_RECEIVE reply. */
    public static final int PART = 400;
    /** The camera's live-view rate: a new frame every 100 ms. */
    public static final long FRAME_INTERVAL_MS = 100;

    private final android.os.Handler main = new android.os.Handler(android.os.Looper.getMainLooper());

    @Override
    public void install(CameraPrinter device) {
        device.handle(CommandType.LIVE_VIEW_START, (d, r) -> {
            if (Boolean.TRUE.equals(d.state.get("camera.busy"))) return Reply.error(r.command, Reply.CAMERA_BUSY);
            d.state.put("liveView.on", true);
            d.state.remove("liveView.frame");
            return Reply.to(r.command);
        });
        device.handle(CommandType.LIVE_VIEW_RECEIVE, (d, r) -> {
            if (!Boolean.TRUE.equals(d.state.get("liveView.on"))) return Reply.error(r.command, Reply.SEQUENCE_ERROR);
            byte[] frame = (byte[]) d.state.get("liveView.frame");
            int at = frame == null ? 0 : (Integer) d.state.get("liveView.at");
            boolean next = frame == null;
            if (next) {
                int number = (Integer) d.state.getOrDefault("liveView.frames", 0);
                frame = picture(d, 160, 120, number);
                d.state.put("liveView.frame", frame);
            }
            int end = Math.min(frame.length, at + PART);
            boolean last = end == frame.length;
            byte[] part = java.util.Arrays.copyOfRange(frame, at, end);
            if (last) {
                d.state.remove("liveView.frame");
                d.state.put("liveView.frames", (Integer) d.state.getOrDefault("liveView.frames", 0) + 1);
            } else {
                d.state.put("liveView.at", end);
            }
            // part flag (0 more to come, 1 last part), reserved, part length, part
            Reply reply = Reply.to(r.command).u8(last ? 1 : 0).u8(0).u16(part.length).bytes(part);
            if (!next) return reply;
            // a new frame is ready one frame interval after the last (on the main looper's clock)
            main.postDelayed(() -> d.send(reply), FRAME_INTERVAL_MS);
            return null;
        });
        device.handle(CommandType.LIVE_VIEW_STOP, (d, r) -> {
            d.state.put("liveView.on", false);
            d.state.remove("liveView.frame");
            return Reply.to(r.command);
        });
    }

    /**
     * A JPEG drawn from the device's state: the background hue turns with the frame number, a bar
     * shows the film left, and the flash setting ("camera.flash", 0..2) lightens it.
     */
    static byte[] picture(CameraPrinter d, int width, int height, int number) throws java.io.IOException {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        int flash = (Integer) d.state.getOrDefault("camera.flash", 0);
        g.setColor(Color.getHSBColor((number % 36) / 36f, 0.6f, flash == 1 ? 1f : 0.8f));
        g.fillRect(0, 0, width, height);
        g.setColor(Color.WHITE);
        g.fillRect(0, height - 10, width * Math.max(0, Math.min(10, d.filmLeft)) / 10, 10);
        g.setColor(Color.BLACK);
        g.drawString(d.serial + " #" + number + " shots " + d.shotCount, 4, 14);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", out);
        return out.toByteArray();
    }
}
