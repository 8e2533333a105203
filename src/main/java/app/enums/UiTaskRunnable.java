package app.enums;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

/**
 * Keeps the activity's screen on while a firmware update runs; the update's completion clears
 * the flag again.
 */
public final class UiTaskRunnable implements Runnable {
    public final Activity activity;

    public UiTaskRunnable(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Window window = activity.getWindow();
        if (window != null) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }
}
