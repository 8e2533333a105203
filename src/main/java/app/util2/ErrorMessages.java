/*
 * Maps error codes to user-facing text, and reports non-fatal errors both to the Android log and
 * to Crashlytics. The Crashlytics report carries the code and the description as custom keys.
 */
package app.util2;

import android.util.Log;

import com.dordato.weldevikWideEvo.utils.ApiErrorCodes;
import com.dordato.weldevikWideEvo.utils.AppErrorCodes;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public abstract class ErrorMessages {
    public static String messageFor(Integer num) {
        String str;
        int value = ApiErrorCodes.TOKEN_EXPIRED.getValue();
        // Token expiry is tested first. A null code, or a code matching neither constant, falls
        // through to the generic server message.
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
        // The exception is created without a message, so the log line reads "E: null", and its
        // stack trace points at this method.
        Exception exception = new Exception();
        Log.w("WeldevikWideEvo", "E: " + exception.getMessage() + ", err code: " + code + ", desc: " + description);
        FirebaseCrashlytics crashReporter = FirebaseCrashlytics.getInstance();
        // If no Crashlytics instance is available, nothing is recorded and a NullPointerException
        // is thrown, after the warning has already been logged.
        if (crashReporter != null) {
            String num = Integer.toString(code);
            // These keys are set before recordException so that they are attached to this report.
            crashReporter.setCustomKey("nserror-code", num);
            crashReporter.setCustomKey("nserror-domain", "com.example.photoapp");
            crashReporter.setCustomKey("NSLocalizedDescription", description);
            crashReporter.recordException(exception);
            return;
        }
        throw new NullPointerException("FirebaseCrashlytics component is not present.");
    }
}
