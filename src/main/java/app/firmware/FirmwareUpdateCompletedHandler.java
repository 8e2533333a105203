/*
 * Reacts to the camera's firmware-update-complete event. It logs the program number stored before
 * the update next to the one the event reports, and resets the stored number to -1. It also
 * disposes the subscription held by the updater's device reference, if there is one, and posts a
 * FirmwareUpdateResultRunnable to the UI thread to close the dialog and report success or failure.
 */
package app.firmware;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

import android.app.Activity;
import android.app.Dialog;

import com.dordato.weldevikWideEvo.utils.WeldevikPreferences;

import app.bluetooth.service.CameraConnectionManager;
import app.event.FwUpdateCompleteEvent;
import app.printer.WeldevikStatus;
import app.settings.handler.SettingsRefGetter;
import app.util3.AppHelpers;
import app.weldevik.favourite.ImageTransferState;
import kotlin.Unit;
import io.reactivex.disposables.Disposable;
import logging.CorrectionLog;
import kotlin.jvm.functions.Function0;

public final class FirmwareUpdateCompletedHandler extends Lambda implements Function1 {
    public final Activity activity;
    public final String currentVersion;
    public final Activity context;
    /**
     * Dismissed later by FirmwareUpdateResultRunnable, which null-checks it first.
     */
    public final Dialog dialog;
    public final String newVersion;
    public final FirmwareUpdater firmwareUpdater;
    public final WeldevikStatus status;

    public FirmwareUpdateCompletedHandler(FirmwareUpdater firmwareUpdater, Activity activity, Dialog dialog, WeldevikStatus weldevikStatus, String currentVersion, String newVersion, Activity context) {
        super(1);
        this.firmwareUpdater = firmwareUpdater;
        this.activity = activity;
        this.dialog = dialog;
        this.status = weldevikStatus;
        this.currentVersion = currentVersion;
        this.newVersion = newVersion;
        this.context = context;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Casts the incoming item, so anything other than FwUpdateCompleteEvent throws
        // ClassCastException.
        FwUpdateCompleteEvent fwUpdateCompleteEvent = (FwUpdateCompleteEvent) obj;
        CorrectionLog.info("Firmware update completed");
        WeldevikPreferences.Companion companion = WeldevikPreferences.Companion;
        StringBuilder sb = new StringBuilder("Firmware program number before update : ");
        sb.append(companion.getShared().getFwUpdatedProgramNumber());
        sb.append(' ');
        CorrectionLog.info(sb.toString());
        CorrectionLog.info("Firmware program number after update : " + fwUpdateCompleteEvent.fwProgramNumber + ' ');
        // Clears the stored pre-update number once it has been logged, so a later completion does
        // not log a stale value.
        companion.getShared().setFwUpdatedProgramNumber(-1);
        // Disposes the subscription that delivered this event, where the device reference is set.
        // This stops further completion events from reaching this handler.
        Function0 settingsRef = this.firmwareUpdater.device;
        if (settingsRef != null) {
            Disposable subscription = (Disposable) ((SettingsRefGetter) settingsRef).getSettingsState();
            if (subscription != null) {
                subscription.dispose();
            }
        }
        ImageTransferState commandQueue = CameraConnectionManager.bleCommandQueue;
        AppHelpers.getSettings();
        // The result dialog is created on the UI thread because this handler runs on the scheduler
        // the observable was moved to.
        this.activity.runOnUiThread(new FirmwareUpdateResultRunnable(this.dialog, this.status, fwUpdateCompleteEvent, this.activity, this.currentVersion, this.newVersion, this.context));
        return Unit.INSTANCE;
    }
}
