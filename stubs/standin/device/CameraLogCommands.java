// Stand-in for the camera-printer's firmware: the camera-log commands (CAMERA_LOG_SUBTOTAL_* and
// CAMERA_LOG_RECORD_DATE_*, 132/x) answered from the log the device keeps in its state as it shoots and
// prints, in the layout app.weldevik.favourite.WeldevikResponseHandler2 reads (model.RecordLog, model.PrintDateRecord).
package standin.device;

import device.protocol.CommandType;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The log lives in {@code device.state}: "log.subtotals" (List of Integer, sent as shorts),
 * "log.shots" and "log.prints" (date "yyyyMMdd" -> the day's counters, see {@link #shots} and
 * {@link #prints}). A transfer is START (total size, chunk size, 0), DATA per chunk index
 * (index, bytes), CLEAR; CLEAR empties what was read, as the camera does. The camera writes the log
 * as it works ({@link #shot}, {@link #print}): today's counters, the cell of the film effect (row)
 * and lens effect (column) set in "shoot.film" / "shoot.lens", and the subtotals (0 shots, 1 prints).
 */
public final class CameraLogCommands implements CommandSet {
    static final int CHUNK = 256;
    static final int SHOOTING_DATE = 0x00, PRINT_DATE = 0x02;
    /** Per shooting day: manual, remote, then 40x20 filter A/B cells (row * 20 + column), then 12 filter C. */
    public static final int SHOT_HEADER = 2, CELLS = 800, FILTER_C = 12;
    /** Per print day: fcExit, manualOk, remoteOk, attempts, ok, 3D-LUT ok, double density, then cells, filter C. */
    public static final int PRINT_HEADER = 7;

    @Override
    public void install(CameraPrinter device) {
        device.handle(CommandType.CAMERA_LOG_SUBTOTAL_START, (d, r) -> start(d, r, null, subtotals(d)));
        device.handle(CommandType.CAMERA_LOG_SUBTOTAL_DATA, (d, r) -> data(d, r, r.in().readInt(), null));
        device.handle(CommandType.CAMERA_LOG_SUBTOTAL_CLEAR, (d, r) -> {
            subtotals(d).replaceAll(value -> 0);
            return Reply.to(r.command);
        });
        device.handle(CommandType.CAMERA_LOG_RECORD_DATE_START, (d, r) -> {
            int type = r.u8(0);
            Map<String, int[]> log = log(d, type);
            if (log == null) return Reply.error(r.command, Reply.PARAMETER_ERROR);
            return start(d, r, type, records(log));
        });
        device.handle(CommandType.CAMERA_LOG_RECORD_DATE_DATA, (d, r) -> {
            java.io.DataInputStream in = r.in();
            int type = in.readUnsignedByte();
            return data(d, r, in.readInt(), type);
        });
        device.handle(CommandType.CAMERA_LOG_RECORD_DATE_CLEAR, (d, r) -> {
            Map<String, int[]> log = log(d, r.u8(0));
            if (log == null) return Reply.error(r.command, Reply.PARAMETER_ERROR);
            log.clear();
            return Reply.to(r.command).u8(r.u8(0));
        });
    }

    /** The shooting log: date -> counters (SHOT_HEADER + CELLS + FILTER_C). */
    @SuppressWarnings("unchecked")
    public static Map<String, int[]> shots(CameraPrinter d) {
        return (Map<String, int[]>) d.state.computeIfAbsent("log.shots", k -> new LinkedHashMap<String, int[]>());
    }

    /** The print log: date -> counters (PRINT_HEADER + CELLS + FILTER_C). */
    @SuppressWarnings("unchecked")
    public static Map<String, int[]> prints(CameraPrinter d) {
        return (Map<String, int[]>) d.state.computeIfAbsent("log.prints", k -> new LinkedHashMap<String, int[]>());
    }

    /** One shot (header field 0 manual, 1 remote) made with that film and lens effect. */
    public static void shot(CameraPrinter d, int field, int film, int lens) {
        count(d, shots(d), SHOT_HEADER, film, lens)[field]++;
        subtotal(d, 0);
    }

    /** One print the app asked for (remote print OK, attempt, OK) made with that film and lens effect. */
    public static void print(CameraPrinter d, int film, int lens) {
        int[] day = count(d, prints(d), PRINT_HEADER, film, lens);
        day[2]++;
        day[3]++;
        day[4]++;
        subtotal(d, 1);
    }

    private static int[] count(CameraPrinter d, Map<String, int[]> log, int header, int film, int lens) {
        String today = new java.text.SimpleDateFormat("yyyyMMdd", java.util.Locale.US).format(new java.util.Date());
        int[] day = log.computeIfAbsent(today, k -> new int[header + CELLS + FILTER_C]);
        day[header + film * 20 + lens]++;
        return day;
    }

    private static void subtotal(CameraPrinter d, int index) {
        List<Integer> subtotals = subtotals(d);
        while (subtotals.size() <= index) subtotals.add(0);
        subtotals.set(index, subtotals.get(index) + 1);
    }

    @SuppressWarnings("unchecked")
    static List<Integer> subtotals(CameraPrinter d) {
        return (List<Integer>) d.state.computeIfAbsent("log.subtotals", k -> new ArrayList<Integer>());
    }

    private static Map<String, int[]> log(CameraPrinter d, int type) {
        return type == SHOOTING_DATE ? shots(d) : type == PRINT_DATE ? prints(d) : null;
    }

    private static byte[] records(Map<String, int[]> log) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        for (Map.Entry<String, int[]> day : log.entrySet()) {
            out.write(Arrays.copyOf(day.getKey().getBytes(StandardCharsets.US_ASCII), 8));
            for (int count : day.getValue()) out.writeShort(count);
        }
        return bytes.toByteArray();
    }

    private static Reply start(CameraPrinter d, Request r, Integer type, Object content) throws IOException {
        byte[] data;
        if (content instanceof byte[]) {
            data = (byte[]) content;
        } else {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            for (Integer value : (List<Integer>) content) out.writeShort(value);
            data = bytes.toByteArray();
        }
        d.state.put("log.transfer", data);
        Reply reply = Reply.to(r.command);
        if (type != null) reply.u8(type);
        return reply.u32(data.length).u32(CHUNK).u32(0);
    }

    private static Reply data(CameraPrinter d, Request r, int index, Integer type) {
        byte[] data = (byte[]) d.state.get("log.transfer");
        if (data == null || index < 0 || index * CHUNK >= data.length) return Reply.error(r.command, Reply.SEQUENCE_ERROR);
        Reply reply = Reply.to(r.command);
        if (type != null) reply.u8(type);
        return reply.u32(index).bytes(Arrays.copyOfRange(data, index * CHUNK, Math.min(data.length, (index + 1) * CHUNK)));
    }
}
