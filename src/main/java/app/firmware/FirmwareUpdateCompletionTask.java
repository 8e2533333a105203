/*
 * Runs on the UI thread once the firmware transfer has finished, and branches on the reported
 * status. On OK it hides the cancel button, replaces any previous settings subscription with one
 * that forwards completion events to FirmwareUpdateCompletedHandler, and starts a countdown that
 * shows progress while the camera installs. On any other status it closes the progress dialog and
 * clears the keep-screen-on flag. A low-power error then gets its own message dialog, and every
 * other error goes to the updater's firmwareService.
 */
package app.firmware;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;


import com.elsadex.weldevikWideEvo.R;
import com.dordato.weldevikWideEvo.ui.settings.SettingsActivity;
import com.dordato.weldevikWideEvo.utils.language.LanguageManagerKt;

import app.deviceinfo.CastFunction;
import app.deviceinfo.EventTypePredicate;
import app.deviceinfo.ForwardingConsumer;
import app.event.EventConstants;
import app.printer.WeldevikStatus;
import app.settings.handler.SettingsRefGetter;
import device.protocol.ErrorCode;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import kotlin.jvm.functions.Function0;
import scheduler.SchedulerHolder;
import sources.HistorySource;

public final class FirmwareUpdateCompletionTask implements Runnable {
    public final Activity context;
    public final Dialog stopDialog;
    public final WeldevikStatus status;
    public final FirmwareUpdater firmwareUpdater;
    public final Activity activity;
    /**
     * Expected install time in seconds. The countdown converts it to milliseconds, so 50 gives a
     * 50000 ms timer.
     */
    public final int upgradeEndTime;
    public final ErrorCode updateResult;
    public final ProgressMessageDialog progressDialog;
    public final String currentVersion;
    public final String newVersion;

    public FirmwareUpdateCompletionTask(int upgradeEndTime, Activity context, Activity activity, ProgressMessageDialog stopDialog, WeldevikStatus weldevikStatus, ErrorCode errorCode, ProgressMessageDialog progressDialog, FirmwareUpdater firmwareUpdater, String currentVersion, String newVersion) {
        this.upgradeEndTime = upgradeEndTime;
        this.context = context;
        this.stopDialog = stopDialog;
        this.status = weldevikStatus;
        this.updateResult = errorCode;
        this.activity = activity;
        this.progressDialog = progressDialog;
        this.firmwareUpdater = firmwareUpdater;
        this.currentVersion = currentVersion;
        this.newVersion = newVersion;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Dialog dialog = this.stopDialog;
        WeldevikStatus weldevikStatus = this.status;
        FirmwareUpdater firmwareUpdater = this.firmwareUpdater;
        ErrorCode errorCode = this.updateResult;
        Activity activity = this.activity;
        Activity context = this.context;
        ProgressMessageDialog progressMessageDialog = this.progressDialog;
        String currentVersion = this.currentVersion;
        String newVersion = this.newVersion;
        if (weldevikStatus == WeldevikStatus.OK) {
            // Once the transfer has succeeded, the user can no longer cancel from this dialog.
            progressMessageDialog.hideNegativeButton();
            Function0 settingsRef = firmwareUpdater.device;
            // Disposes the old subscription before the new one is stored in the same field, so
            // only one completion listener stays active.
            if (settingsRef != null) {
                Disposable subscription = (Disposable) ((SettingsRefGetter) settingsRef).getSettingsState();
                if (subscription != null) {
                    subscription.dispose();
                }
            }
            // With no device reference, no completion subscription is made, and only the countdown
            // runs.
            if (settingsRef != null) {
                // Wait for the camera's completion event while the countdown shows progress.
                HistorySource historySource = EventConstants.dispatcher;
                EventTypePredicate eventTypePredicate = EventTypePredicate.settingsEventFilter2;
                Observable filtered = historySource.filter(eventTypePredicate);
                // Casts each matching event and moves delivery to the shared scheduler.
                // FirmwareUpdateCompletedHandler then hops back to the UI thread itself.
                Observable flowable = filtered.map(CastFunction.CAST_10).observeOn(SchedulerHolder.getScheduler());
                FirmwareUpdateCompletedHandler firmwareUpdateCompletedHandler = new FirmwareUpdateCompletedHandler(firmwareUpdater, activity, dialog, weldevikStatus, currentVersion, newVersion, context);
                Disposable disposable = flowable.subscribe(new ForwardingConsumer(10, firmwareUpdateCompletedHandler));
                ((SettingsActivity) ((SettingsRefGetter) settingsRef).activity).compositeDisposable = disposable;
            }
            // Seconds become milliseconds in float. The same value is passed both as float and
            // truncated to long for the timer length.
            float durationMillis = this.upgradeEndTime * 1000.0f;
            new FirmwareUpdateCountdownTimer(durationMillis, progressMessageDialog, context, dialog, (long) durationMillis).start();
        } else {
            progressMessageDialog.dismiss();
            Window window = context.getWindow();
            if (window != null) {
                // FLAG_KEEP_SCREEN_ON
                window.clearFlags(128);
            }
            if (errorCode == ErrorCode.LOW_POWER_ERROR) {
                // Appends the numeric error code in parentheses after the localized battery
                // message.
                String message = LanguageManagerKt.localized(R.string.battery_low_firmware_update, activity) + " (" + errorCode.code + ')';
                FirmwareDialogCallback dismissAction = new FirmwareDialogCallback(2, dialog);
                new ProgressMessageDialog(context, message, true, false, dismissAction, true).show();
            } else {
                // Every non-OK status other than low power is reported through the updater's
                // service with both the status and the error code.
                firmwareUpdater.firmwareService.invoke(weldevikStatus, errorCode);
            }
        }
    }
}
