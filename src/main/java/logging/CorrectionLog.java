package logging;

import android.util.Log;

import java.util.ArrayList;

/**
 * The app's diagnostic log. Messages go to every planted sink (CorrectionLogEntry for logcat,
 * CorrectionLogWriter for an HTML file); with nothing planted, as in production builds, they are
 * dropped.
 */
public final class CorrectionLog {

    /** A destination for log messages. */
    public abstract static class Sink {
        /** priority is an android.util.Log level (DEBUG, INFO, ERROR). */
        public abstract void write(int priority, String message);
    }

    /**
     * The planted sinks. Kotlin code adds to it with {@code CorrectionLog.plants += sink}.
     */
    public static final ArrayList<Sink> plants = new ArrayList<>();

    /** The same list as plants, under the name the compiled callers read. */
    public static final ArrayList<Sink> entries = plants;

    private CorrectionLog() {
    }

    public static void log(String message) {
        dispatch(Log.DEBUG, message);
    }

    public static void info(String message) {
        dispatch(Log.INFO, message);
    }

    public static void error(String message) {
        dispatch(Log.ERROR, message);
    }

    private static void dispatch(int priority, String message) {
        Sink[] sinks;
        synchronized (plants) {
            sinks = plants.toArray(new Sink[0]);
        }
        String text = String.valueOf(message);
        for (Sink sink : sinks) {
            sink.write(priority, text);
        }
    }
}
