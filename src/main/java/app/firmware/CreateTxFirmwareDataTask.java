/*
 * Defers a firmware update start to a Runnable. The constructor captures every argument, and run()
 * passes them unchanged, in the same order, to FirmwareUpdater.startUpdate, so the update starts
 * on whatever thread or handler runs this task.
 */
package app.firmware;

import kotlin.jvm.internal.Ref.ObjectRef;

import android.app.Activity;

public final class CreateTxFirmwareDataTask implements Runnable {
    public final int baseAddress;
    public final byte[] data;
    public final Activity activity;
    public final ProgressMessageDialog progressDialog;
    public final FirmwareUpdater firmwareUpdater;
    public final String currentVersion;
    public final String newVersion;
    /**
     * Passed on as the same holder object, not its current element. Anything startUpdate stores in
     * it is therefore visible to every other holder of that reference.
     */
    public final ObjectRef updateTask;

    public CreateTxFirmwareDataTask(int baseAddress, Activity activity, ProgressMessageDialog progressMessageDialog, FirmwareUpdater firmwareUpdater, String currentVersion, String newVersion, ObjectRef updateTask, byte[] data) {
        this.baseAddress = baseAddress;
        this.activity = activity;
        this.progressDialog = progressMessageDialog;
        this.firmwareUpdater = firmwareUpdater;
        this.currentVersion = currentVersion;
        this.newVersion = newVersion;
        this.updateTask = updateTask;
        this.data = data;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int baseAddress = this.baseAddress;
        byte[] data = this.data;
        FirmwareUpdater firmwareUpdater = this.firmwareUpdater;
        String currentVersion = this.currentVersion;
        ObjectRef updateTask = this.updateTask;
        String newVersion = this.newVersion;
        Activity activity = this.activity;
        ProgressMessageDialog progressMessageDialog = this.progressDialog;
        FirmwareUpdater.startUpdate(baseAddress, activity, progressMessageDialog, firmwareUpdater, currentVersion, newVersion, updateTask, data);
    }
}
