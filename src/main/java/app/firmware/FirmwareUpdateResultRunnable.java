/*
 * Reports the final outcome of a firmware update on the UI thread. It dismisses the waiting dialog
 * if there is one, logs the status and the event's success flag, and clears the keep-screen-on
 * flag. It then sends an analytics event and shows a completion message on success, or shows an
 * error message otherwise.
 */
package app.firmware;

import android.app.Activity;
import android.app.Dialog;
import android.util.Log;
import android.view.Window;

import com.elsadex.weldevikWideEvo.R;
import com.dordato.weldevikWideEvo.utils.WeldevikPreferences;
import com.dordato.weldevikWideEvo.utils.language.LanguageManagerKt;

import analytics.AnalyticsEvent;
import analytics.AnalyticsLogger;
import app.event.FwUpdateCompleteEvent;
import app.printer.WeldevikStatus;
import app.util3.AnalyticsManager;
import kotlin.collections.MapsKt;
import kotlin.Pair;
import kotlin.Lazy;

public final class FirmwareUpdateResultRunnable implements Runnable {
    public final Dialog dialog;
    public final WeldevikStatus status;
    /**
     * Its isSuccess flag alone picks the outcome dialog. The status field is only logged here.
     */
    public final FwUpdateCompleteEvent event;
    public final Activity activity;
    public final String currentVersion;
    public final String newVersion;
    public final Activity context;

    public FirmwareUpdateResultRunnable(Dialog dialog, WeldevikStatus weldevikStatus, FwUpdateCompleteEvent fwUpdateCompleteEvent, Activity activity, String currentVersion, String newVersion, Activity context) {
        this.dialog = dialog;
        this.status = weldevikStatus;
        this.event = fwUpdateCompleteEvent;
        this.activity = activity;
        this.currentVersion = currentVersion;
        this.newVersion = newVersion;
        this.context = context;
    }

    @Override // java.lang.Runnable
    public final void run() {
        WeldevikStatus weldevikStatus = this.status;
        Activity activity = this.activity;
        String currentVersion = this.currentVersion;
        String newVersion = this.newVersion;
        Activity context = this.context;
        Dialog dialog = this.dialog;
        // The dialog may be null when the updater had no current dialog.
        if (dialog != null) {
            dialog.dismiss();
        }
        FwUpdateCompleteEvent fwUpdateCompleteEvent = this.event;
        Log.d("onComplete", "status " + weldevikStatus + ", " + fwUpdateCompleteEvent.isSuccess);
        Window window = activity.getWindow();
        if (window != null) {
            // FLAG_KEEP_SCREEN_ON
            window.clearFlags(128);
        }
        if (fwUpdateCompleteEvent.isSuccess) {
            Lazy lazy = AnalyticsLogger.logScope;
            AnalyticsLogger logger = AnalyticsManager.getLogger();
            // Records the last connected camera with the versions before and after the update,
            // where "after" is the version offered, not one read back from the device.
            logger.sendEvent(AnalyticsEvent.SETTINGS_FW_UPDATE_SUCCESS, MapsKt.mapOf(new Pair[]{new Pair("device_id", WeldevikPreferences.Companion.getShared().getLastConnectedCamera()), new Pair("fw_version_before", currentVersion), new Pair("fw_version_after", newVersion)}));
            String message = LanguageManagerKt.localized(R.string.firmware_update_completed, activity);
            // Both outcome dialogs use a callback that only dismisses them, so closing a dialog
            // starts nothing further.
            new ProgressMessageDialog(context, message, true, false, new DismissOnlyCallback(), true).show();
        } else {
            new ProgressMessageDialog(context, LanguageManagerKt.localized(R.string.firmware_update_error, activity), true, false, new DismissOnlyCallback(), true).show();
        }
    }
}
