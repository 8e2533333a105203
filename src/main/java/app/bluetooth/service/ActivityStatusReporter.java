/*
 * Relays firmware-transfer events from a task callback to the UI. onComplete schedules a
 * FirmwareUpdateFinishRunnable on the main looper one second later with the update parameters,
 * status and error. postProgress hands each percent to a TransferProgressUpdater run on the
 * activity's UI thread.
 */
package app.bluetooth.service;

import android.os.Handler;
import android.os.Looper;

import app.firmware.FirmwareUpdateFinishRunnable;
import app.firmware.FirmwareUpdateParams;
import app.firmware.TransferProgressUpdater;
import app.printer.WeldevikStatus;
import app.printer.TaskCallback;
import kotlin.jvm.internal.Intrinsics;
import device.protocol.ErrorCode;

public final class ActivityStatusReporter implements TaskCallback {
    public final FirmwareUpdateCallback host;

    public ActivityStatusReporter(FirmwareUpdateParams seq) {
        this.host = seq;
    }

    @Override
    public final void onComplete(WeldevikStatus result, ErrorCode error) {
        Intrinsics.checkNotNullParameter(result, "status");
        // The host is cast back to FirmwareUpdateParams, whose fields supply the updater, dialog,
        // last progress and both versions to the finishing step.
        FirmwareUpdateParams params = (FirmwareUpdateParams) this.host;
        Handler handler = new Handler(Looper.getMainLooper());
        Runnable task = new FirmwareUpdateFinishRunnable(params.firmwareUpdater, params.activity, result, params.progressDialog, params.lastProgress, error, params.currentVersion, params.newVersion);
        handler.postDelayed(task, 1000);
    }

    public final void postProgress(int percent, boolean progressBool) {
        FirmwareUpdateParams p1 = (FirmwareUpdateParams) this.host;
        p1.activity.runOnUiThread(new TransferProgressUpdater(progressBool, p1.progressDialog, p1.firmwareUpdater, percent, p1.startTime));
    }
}
