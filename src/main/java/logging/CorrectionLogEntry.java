package logging;

import android.util.Log;

/**
 * CorrectionLog sink that writes each message to logcat under the tag "CorrectionLog".
 */
public class CorrectionLogEntry extends CorrectionLog.Sink {
    private static final String TAG = "CorrectionLog";

    @Override
    public void write(int priority, String message) {
        Log.println(priority, TAG, message);
    }
}
