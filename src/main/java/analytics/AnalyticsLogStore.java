package analytics;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

import app.factory.ServiceProvider;
import app.util2.r8_2;
import app.util2.y7_2;

/**
 * All entries share one JSON object, stored in analytics_log.json under the app's files directory.
 */
public final class AnalyticsLogStore {
    public static final ni.i_2 lazyLogStore = r8_2.f(ServiceProvider.localStore);

    /**
     * Rewrites the whole file on every call. An entry with the same key replaces the older one.
     * Errors are printed and swallowed, never thrown.
     */
    public static void addLogEntry(Context context, String key, LinkedHashMap values) {
        lb.b_2.f(context, "context");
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
                lb.b_2.e(text, "toString(...)");
                y7_2.k(file, text);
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
    public static void clearLog(Context context) {
        lb.b_2.f(context, "context");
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
    public static JSONObject readLog(Context context) {
        lb.b_2.f(context, "context");
        try {
            File file = new File(context.getFilesDir(), "analytics_log.json");
            if (!file.exists()) {
                return new JSONObject();
            }
            return new JSONObject(y7_2.f(file));
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
        return new JSONObject();
    }
}
