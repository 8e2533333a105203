package analytics;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.factory.ServiceProvider;
import app.startup.StartupConfigCoroutine;
import com.dordato.weldevikWideEvo.ui.startup.PrivacyPolicyActivity;
import kotlin.Unit;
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
     * through StartupConfigCoroutine, on the calling thread; it deletes the file once all are sent.
     */
    public void sendLog(PrivacyPolicyActivity activity, JSONObject logs) {
        new StartupConfigCoroutine(logs, activity, activity, this, null).invokeSuspend(Unit.INSTANCE);
    }
}
