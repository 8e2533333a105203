/*
 * Handles the Boolean result of preparing a transmit firmware image. On true it starts the update
 * with the image's base address and bytes. On false it logs an error that names the image's label
 * and closes the loading dialog, which ends the flow without starting a transfer.
 */
package app.firmware;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.ObjectRef;
import kotlin.jvm.functions.Function1;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

import app.firmware2.FirmwareImage;
import kotlin.Unit;
import logging.CorrectionLog;

public final class CreateTxResultHandler extends Lambda implements Function1 {
    public final Activity activity;
    public final String currentVersion;
    public final ProgressMessageDialog progressDialog;
    public final String newVersion;
    public final FirmwareUpdater firmwareUpdater;
    /**
     * Supplies the address, data and label used in both branches.
     */
    public final FirmwareImage txData;
    public final ObjectRef updateTask;

    public CreateTxResultHandler(FirmwareImage firmwareImage, Activity activity, ProgressMessageDialog progressMessageDialog, FirmwareUpdater firmwareUpdater, String currentVersion, String newVersion, ObjectRef updateTask) {
        super(1);
        this.txData = firmwareImage;
        this.activity = activity;
        this.progressDialog = progressMessageDialog;
        this.firmwareUpdater = firmwareUpdater;
        this.currentVersion = currentVersion;
        this.newVersion = newVersion;
        this.updateTask = updateTask;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Unboxes the argument, so a null or non-Boolean value throws before either branch runs.
        boolean booleanValue = ((Boolean) obj).booleanValue();
        FirmwareImage firmwareImage = this.txData;
        if (booleanValue) {
            String newVersion = this.newVersion;
            ObjectRef updateTask = this.updateTask;
            Activity activity = this.activity;
            ProgressMessageDialog progressMessageDialog = this.progressDialog;
            FirmwareUpdater firmwareUpdater = this.firmwareUpdater;
            String currentVersion = this.currentVersion;
            // Narrows the image's base address to int for startUpdate, and passes the shared
            // update-task holder itself rather than its element.
            FirmwareUpdater.startUpdate((int) firmwareImage.baseAddress, activity, progressMessageDialog, firmwareUpdater, currentVersion, newVersion, updateTask, firmwareImage.firmwareData);
        } else {
            ArrayList arrayList = CorrectionLog.entries;
            CorrectionLog.error("FW_UPDATECreateTxFirmwareData error: " + firmwareImage.label);
            // The loading dialog is closed on the main looper rather than here.
            new Handler(Looper.getMainLooper()).post(this.progressDialog::dismiss);
        }
        return Unit.INSTANCE;
    }
}
