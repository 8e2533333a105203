package app.util2;

import android.util.Log;

import com.dordato.weldevikWideEvo.utils.ApiErrorCodes;
import com.dordato.weldevikWideEvo.utils.AppErrorCodes;

import crashcore.CrashController;
import crashcore.CrashCore;
import crashcore.NonFatalTask;
import crashlytics.CrashReporter;
import platform.ComponentHost;
import tasks.WorkQueue;
import work.QueuedRunnable;

public abstract class ErrorMessages {
    /**
     * Maps an error code to a user message. Null, or any code other than the two checked here,
     * gives the generic server message.
     */
    public static String messageFor(Integer num) {
        String str;
        int value = ApiErrorCodes.TOKEN_EXPIRED.getValue();
        if (num != null && num.intValue() == value) {
            str = "Authentication token expired/unauthorized";
        } else {
            value = AppErrorCodes.APP_NO_INTERNET_ERROR.getValue();
            if (num == null || num.intValue() != value) {
                return "Server communication failed";
            }
            str = "No active internet is available";
        }
        return str;
    }

    // Records a non-fatal error, with its code and description attached as custom keys.
    public static void logNonFatal(int code, String description) {
        // This exception exists only for its stack trace. Its message is null, so the log line
        // reads "E: null".
        Exception exception = new Exception();
        Log.w("WeldevikWideEvo", "E: " + exception.getMessage() + ", err code: " + code + ", desc: " + description);
        // Logging happens first. Without the crash reporter component the method then throws
        // NullPointerException.
        CrashReporter crashReporter = (CrashReporter) ComponentHost.getInstance().get(CrashReporter.class);
        if (crashReporter != null) {
            String num = Integer.toString(code);
            CrashCore core = crashReporter.core;
            core.setCustomKey("nserror-code", num);
            core.setCustomKey("nserror-domain", "com.example.photoapp");
            core.setCustomKey("NSLocalizedDescription", description);
            CrashController controller = core.controller;
            Thread currentThread = Thread.currentThread();
            // The time and thread are taken here on the calling thread, before the report is
            // queued for the worker.
            NonFatalTask task = new NonFatalTask(controller, System.currentTimeMillis(), exception, currentThread);
            WorkQueue worker = controller.worker;
            worker.submit(new QueuedRunnable(worker, 3, task));
            return;
        }
        throw new NullPointerException("FirebaseCrashlytics component is not present.");
    }
}
