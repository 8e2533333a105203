/*
 * Finishes the transfer phase of a firmware update. It records that the firmware check is
 * complete, reads the updater's current activity and dialog and the expected install time at the
 * moment it runs, logs the status, and hands everything to a FirmwareUpdateCompletionTask on the
 * UI thread.
 */
package app.firmware;

import kotlin.jvm.internal.Ref.IntRef;

import android.app.Activity;

import com.dordato.weldevikWideEvo.utils.FirmwareAppUpdateStatus;

import java.util.ArrayList;

import app.bluetooth.service.CameraConnectionManager;
import app.printer.WeldevikStatus;
import app.util3.AppHelpers;
import app.weldevik.favourite.ImageTransferState;
import device.protocol.ErrorCode;
import logging.CorrectionLog;

public final class FirmwareUpdateFinishRunnable implements Runnable {
    public final FirmwareUpdater firmwareUpdater;
    public final Activity activity;
    public final WeldevikStatus status;
    public final ProgressMessageDialog progressDialog;
    /**
     * A mutable holder whose element is read in run(), so a value written after construction but
     * before run() is the one used.
     */
    public final IntRef upgradeEndTime;
    public final ErrorCode errorCode;
    public final String currentVersion;
    public final String newVersion;

    public FirmwareUpdateFinishRunnable(FirmwareUpdater firmwareUpdater, Activity activity, WeldevikStatus weldevikStatus, ProgressMessageDialog progressMessageDialog, IntRef upgradeEndTime, ErrorCode errorCode, String currentVersion, String newVersion) {
        this.firmwareUpdater = firmwareUpdater;
        this.activity = activity;
        this.status = weldevikStatus;
        this.progressDialog = progressMessageDialog;
        this.upgradeEndTime = upgradeEndTime;
        this.errorCode = errorCode;
        this.currentVersion = currentVersion;
        this.newVersion = newVersion;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ErrorCode errorCode = this.errorCode;
        FirmwareUpdater firmwareUpdater = this.firmwareUpdater;
        Activity activity = this.activity;
        WeldevikStatus weldevikStatus = this.status;
        ProgressMessageDialog progressMessageDialog = this.progressDialog;
        IntRef intRef = this.upgradeEndTime;
        String currentVersion = this.currentVersion;
        String newVersion = this.newVersion;
        ImageTransferState commandQueue = CameraConnectionManager.bleCommandQueue;
        // Set before the UI task is posted, so the status already reads as complete when the
        // completion dialogs appear.
        AppHelpers.setFirmwareUpdateStatus(FirmwareAppUpdateStatus.FIRMWARE_CHECK_COMPLETED);
        // These come from the updater at run time rather than being captured. The current dialog
        // becomes the completion task's stop dialog, which the result runnable later dismisses if
        // it is not null.
        Activity context = firmwareUpdater.activity;
        ProgressMessageDialog currentDialog = firmwareUpdater.currentDialog;
        int upgradeEndTime = intRef.element;
        ArrayList arrayList = CorrectionLog.entries;
        StringBuilder sb = new StringBuilder();
        sb.append("FW_UPDATE onFirmwareUpdateTaskCompleted status: ");
        sb.append(weldevikStatus);
        CorrectionLog.info(sb.toString());
        // The completion task touches dialogs and window flags, so it must run on the UI thread
        // whatever thread calls this runnable.
        activity.runOnUiThread(new FirmwareUpdateCompletionTask(upgradeEndTime, context, activity, currentDialog, weldevikStatus, errorCode, progressMessageDialog, firmwareUpdater, currentVersion, newVersion));
    }
}
