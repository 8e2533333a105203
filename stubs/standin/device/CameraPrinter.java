// Stand-in for the camera-printer (the Bluetooth LE device the app pairs with): advertises under a name and serial,
// accepts the GATT link on device.protocol.BleUuids and answers each command frame from its own state.
package standin.device;

import android.os.Handler;
import android.os.Looper;

import device.protocol.CommandType;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The device. {@link #switchOn(String)} makes it advertise (under Robolectric's Bluetooth shadows,
 * see {@link RobolectricRadio}) and accept connections; each request frame the app writes is
 * reassembled, handed to the {@link CommandHandler} registered for its command, and the reply is
 * sent back as notifications on the main looper. Commands nobody handles are answered with
 * result 0x80 (SID_NOT_SUPPORTED).
 */
public final class CameraPrinter {

    /**
     * Command sets installed at switch-on when their class is present (public no-argument
     * constructor, implements {@link CommandSet}). Other helpers add their file's name here.
     */
    public static final List<String> COMMAND_SETS = new ArrayList<>(List.of(
            "standin.device.InfoCommands",
            "standin.device.FirmwareCommands",
            "standin.device.FavoriteCommands",
            "standin.device.PrintCommands",
            "standin.device.LiveViewCommands",
            "standin.device.ShootCommands",
            "standin.device.ShootingParameterCommands",
            "standin.device.CameraLogCommands",
            "standin.device.AutoUploadCommands"));

    private static volatile CameraPrinter current;

    // --- what the device is (read by InfoCommands; change before or after switch-on) ---
    public final String serial;
    /**
     * Advertised name: "WELDEVIK-9<serial>(BLE)": the app lists devices whose name holds "BLE" and
     * "weldevik-9" (its model family, BleConnectionService.matches with deviceType 10).
     */
    public String name;
    public final String address;
    public String manufacturer = "FUJIFILM";
    public String model = "FI028";
    public String hwRevision = "1.00";
    /** Camera firmware version (FW_REVISION); a firmware update replaces it. */
    public String fwRevision = "0100";
    public String swRevision = "1.00";
    public String btFwVersion = "1.00";
    public String btOtaFwVersion = "1.00";
    /** Firmware program number (FW_PROGRAM_INFO). */
    public int fwProgramNumber = 1;
    /** Function flags of SUPPORT_FUNCTION_AND_VERSION_INFO (bit n = function n). */
    public int functionFlags = 0x1F;
    /**
     * The seven minimum app levels the device asks for (SUPPORT_FUNCTION_AND_VERSION_INFO); the app
     * supports 0,2,0,0,0,3,0: a higher value makes the app report APP_UPDATE_REQUIRED.
     */
    public final int[] appMinimums = {0, 2, 0, 0, 0, 3, 0};
    /** Battery level in percent and charging flag. */
    public int battery = 80;
    public boolean charging = false;
    /** Film sheets left in the pack. */
    public int filmLeft = 10;
    /** Body colour index (ADDITIONAL_CAMERA_INFO). */
    public int cameraColor = 0;
    /** Shots and prints made so far. */
    public int shotCount = 0;
    public int printCount = 0;
    /** Free-form state other command sets keep on the device. */
    public final Map<String, Object> state = Collections.synchronizedMap(new HashMap<>());

    /** Every request received, in order (for tests). */
    public final List<Request> received = Collections.synchronizedList(new ArrayList<>());

    private final Map<CommandType, CommandHandler> handlers = new LinkedHashMap<>();
    private final ByteArrayOutputStream incoming = new ByteArrayOutputStream();
    private int expected;
    private volatile Link link;
    private final Handler main = new Handler(Looper.getMainLooper());

    /** Where replies go: the GATT link of the connected app. */
    interface Link {
        void notifyApp(byte[] frame);

        void drop();
    }

    private CameraPrinter(String serial) {
        this.serial = serial;
        this.name = "WELDEVIK-9" + serial + "(BLE)";
        this.address = addressFor(serial);
    }

    /** Switches the camera on: it advertises and accepts a connection. Replaces a device already on. */
    public static synchronized CameraPrinter switchOn(String serial) {
        switchOff();
        CameraPrinter device = new CameraPrinter(serial);
        for (String name : COMMAND_SETS) {
            try {
                Class<?> type = Class.forName(name);
                device.install((CommandSet) type.getDeclaredConstructor().newInstance());
            } catch (ClassNotFoundException absent) {
                // that command set is not written (yet)
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot install " + name, e);
            }
        }
        current = device;
        RobolectricRadio.advertise(device);
        return device;
    }

    /** Switches the camera off: the link drops (the app sees the device disconnect) and it stops advertising. */
    public static synchronized void switchOff() {
        CameraPrinter device = current;
        current = null;
        if (device != null) {
            Link l = device.link;
            device.link = null;
            if (l != null) l.drop();
            RobolectricRadio.withdraw(device);
        }
    }

    /**
     * Restarts the device as after a firmware update: the link drops, and it advertises again
     * with its state kept, so it can be connected again.
     */
    public void restart() {
        Link l = link;
        link = null;
        if (l != null) l.drop();
        RobolectricRadio.withdraw(this);
        if (current == this) RobolectricRadio.advertise(this);
    }

    /**
     * A picture taken with the camera's own shutter: it joins the shots the camera sends to the paired
     * app, which fetches them when its connection steps ask for waiting pictures (AutoUploadCommands).
     */
    public void shootAndSend() throws java.io.IOException {
        AutoUploadCommands.shoot(this);
    }

    /** The device that is on, or null. */
    public static CameraPrinter current() {
        return current;
    }

    public void install(CommandSet set) {
        set.install(this);
    }

    /** Registers (or replaces) the handler of one command. */
    public synchronized void handle(CommandType command, CommandHandler handler) {
        handlers.put(command, handler);
    }

    /** The app is linked (GATT connected). */
    public boolean isConnected() {
        return link != null;
    }

    /** The last request received for the command, or null. */
    public Request last(CommandType command) {
        synchronized (received) {
            for (int i = received.size() - 1; i >= 0; i--) {
                if (received.get(i).command == command) return received.get(i);
            }
        }
        return null;
    }

    /** Sends a frame to the app now (an unsolicited notification, or a second reply). */
    public void send(Reply reply) {
        Link l = link;
        if (l != null) l.notifyApp(reply.frame());
    }

    // --- called by the radio ---

    void attach(Link l) {
        synchronized (incoming) {
            incoming.reset();
            expected = 0;
        }
        link = l;
    }

    void detach(Link l) {
        if (link == l) link = null;
    }

    /** One write to the command characteristic; a request may take several. */
    void write(byte[] chunk) {
        synchronized (incoming) {
            incoming.write(chunk, 0, chunk.length);
            byte[] data = incoming.toByteArray();
            while (data.length >= 4) {
                expected = ((data[2] & 0xFF) << 8) | (data[3] & 0xFF);
                if (expected < 7 || data.length < expected) break;
                byte[] frame = java.util.Arrays.copyOfRange(data, 0, expected);
                data = java.util.Arrays.copyOfRange(data, expected, data.length);
                Request request = new Request(frame);
                main.post(() -> dispatch(request));
            }
            incoming.reset();
            incoming.write(data, 0, data.length);
        }
    }

    private void dispatch(Request request) {
        received.add(request);
        if (!request.checksumOk()) {
            return; // a real device drops a frame whose checksum fails; the app times out
        }
        CommandHandler handler;
        synchronized (this) {
            handler = handlers.get(request.command);
        }
        Reply reply;
        try {
            reply = handler != null ? handler.handle(this, request)
                    : new Reply(request.category, request.subId, Reply.NOT_SUPPORTED);
        } catch (Exception e) {
            reply = new Reply(request.category, request.subId, Reply.PARAMETER_ERROR);
        }
        if (reply != null) send(reply);
    }

    static String addressFor(String serial) {
        String hex = serial.matches("[0-9A-Fa-f]{8}") ? serial.toUpperCase()
                : String.format("%08X", serial.hashCode());
        return "0C:4D:" + hex.substring(0, 2) + ":" + hex.substring(2, 4) + ":" + hex.substring(4, 6) + ":" + hex.substring(6, 8);
    }
}
