package analytics;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.factory.ServiceProvider;
import com.dordato.weldevikWideEvo.utils.PrintMode;
import kotlin.LazyKt;
import kotlin.io.FilesKt;
import kotlin.text.Charsets;

/**
 * All entries share one JSON object, stored in analytics_log.json under the app's files directory.
 */
public final class AnalyticsLogStore {
    public static final kotlin.Lazy lazyLogStore = LazyKt.lazy(ServiceProvider.localStore);
    /** lazyLogStore under the name Kotlin callers use. */
    @SuppressWarnings("unchecked")
    public static final kotlin.Lazy<AnalyticsLogStore> lazyInstance = (kotlin.Lazy<AnalyticsLogStore>) lazyLogStore;
    /**
     * An instance for Kotlin callers. The store keeps no state of its own (everything is in the
     * file), so it behaves exactly like the holder's instance.
     */
    public static final AnalyticsLogStore shared = new AnalyticsLogStore();

    /**
     * Rewrites the whole file on every call. An entry with the same key replaces the older one.
     * Errors are printed and swallowed, never thrown.
     */
    public void addLogEntry(Context context, String key, Map values) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        try {
            // keeps the outer JSONException handler acceptable to the compiler
            if (false) {
                throw (JSONException) null;
            }
            JSONObject readLog = readLog(context);
            try {
                readLog.put(key, new JSONObject(values));
            } catch (JSONException e) {
                e.printStackTrace();
                // The file is left untouched when the entry cannot be added.
                return;
            }
            try {
                File file = new File(context.getFilesDir(), "analytics_log.json");
                String text = readLog.toString();
                if (false) throw (IOException) null; // Kotlin's writeText throws IOException undeclared
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(text, "toString(...)");
                FilesKt.writeText(file, text, Charsets.UTF_8);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletion is best effort, and a failed delete is ignored.
     */
    public void clearLog(Context context) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        try {
            // keeps the IOException handler acceptable to the compiler
            if (false) {
                throw (IOException) null;
            }
            File file = new File(context.getFilesDir(), "analytics_log.json");
            if (file.exists()) {
                file.delete();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Never returns null. A missing, unreadable or unparsable file gives an empty object, so the
     * next addLogEntry overwrites such a file with only the new entry.
     */
    public JSONObject readLog(Context context) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        try {
            File file = new File(context.getFilesDir(), "analytics_log.json");
            if (!file.exists()) {
                return new JSONObject();
            }
            if (false) throw (IOException) null; // Kotlin's readText throws IOException undeclared
            return new JSONObject(FilesKt.readText(file, Charsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
        return new JSONObject();
    }

    /**
     * Sends the events held back before the privacy policy was settled (logs, as read by readLog)
     * through AnalyticsLogger, then deletes the file. Only app start, permissions and settings are
     * ever stored; a missing permission counts as denied and a missing print mode as rich. A key
     * that names no event throws IllegalArgumentException and the file is kept. Runs on the
     * calling thread.
     */
    public void sendLog(Context context, JSONObject logs) {
        AnalyticsLogger logger = AnalyticsLogger.getShared();
        try {
            java.util.Iterator<String> keys = logs.keys();
            while (keys.hasNext()) {
                String name = keys.next();
                AnalyticsEvent event = AnalyticsEvent.valueOf(name);
                JSONObject params = logs.getJSONObject(name);
                // PermissionState.DENIED's value.
                String denied = "denied";
                switch (event) {
                    case APP_START: {
                        java.util.ArrayList<String> tokens = new java.util.ArrayList<>();
                        for (int index = 1; params.has("fcm_token_" + index); index++) {
                            tokens.add(params.getString("fcm_token_" + index));
                        }
                        logger.logAppStart(context, params.optString("start_type", "home"),
                                params.has("start_type_detail") ? params.getString("start_type_detail") : null,
                                params.optString("fb_install_id", ""), tokens.toArray(new String[0]));
                        break;
                    }
                    case APP_PERMISSIONS:
                        logger.logPermissions(context, params.optString("bluetooth", denied),
                                params.optString("notification", denied), params.optString("photos", denied));
                        break;
                    case APP_SETTINGS:
                        logger.logAppSettings(context, params.optString("print_mode", PrintMode.RICH.getValue()));
                        break;
                    default:
                        break;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        clearLog(context);
    }
}
