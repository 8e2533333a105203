package measurement;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Client side of the analytics measurement service. There is no measurement service here, so
 * service stays null until one is attached and user properties are otherwise discarded with a
 * warning.
 */
public class MeasurementClient {

    /** Where the client reports problems. */
    public static final class Monitor {
        public final Channel warnings = new Channel(Log.WARN);
    }

    /** One log level of the monitor. */
    public static final class Channel {
        private final int priority;

        Channel(int priority) {
            this.priority = priority;
        }

        public void log(String message) {
            Log.println(priority, "Measurement", message);
        }
    }

    private final Monitor monitor = new Monitor();
    private final List<Object[]> sent = new ArrayList<>();
    public Object service;
    private long lastUsedMillis;

    public Monitor monitor() {
        return monitor;
    }

    /** Hands a user property (null: the app info only) for appInfo to service. */
    public synchronized void sendUserProperty(Object service, UserAttribute attribute, AppInfo appInfo) {
        sent.add(new Object[]{service, attribute, appInfo});
    }

    /** Notes that the service was just used, which keeps the connection from idling out. */
    public synchronized void onServiceUsed() {
        lastUsedMillis = System.currentTimeMillis();
    }

    public synchronized long getLastUsedMillis() {
        return lastUsedMillis;
    }
}
