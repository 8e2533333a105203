package logging;

import android.util.Log;

import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import config.ConfigStore;

/**
 * Static logger of the I2Wrapper image library. Every entry goes to logcat under the tag
 * "I2Wrapper" and, when ConfigStore holds a "writer.file" path, is also appended to that file.
 */
public final class Logger2 {
    private static final String TAG = "I2Wrapper";

    private Logger2() {
    }

    public static void debug(String message) {
        Log.d(TAG, String.valueOf(message));
        write("DEBUG", message);
    }

    public static void error(String message) {
        Log.e(TAG, String.valueOf(message));
        write("ERROR", message);
    }

    /**
     * Best effort: a missing folder or any write failure is ignored, so logging never throws.
     */
    private static synchronized void write(String level, String message) {
        String path = ConfigStore.get("writer.file");
        if (path == null || path.isEmpty()) {
            return;
        }
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
        try (FileWriter writer = new FileWriter(path, true)) {
            writer.write(time + " " + level + " " + message + "\n");
        } catch (IOException ignored) {
            // the data folder may not exist yet
        }
    }
}
