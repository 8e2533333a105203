/*
 * Holds the state of one firmware update for a Bluetooth FirmwareUpdateCallback: the activity and
 * progress dialog, the updater, both version strings, and shared holders for the start time, the
 * last shown progress and the update task. The holders are Kotlin Ref objects, so a change to
 * their element is seen by every other holder of the same reference.
 */
package app.firmware;

import kotlin.jvm.internal.Ref.IntRef;
import kotlin.jvm.internal.Ref.ObjectRef;

import android.app.Activity;

import app.bluetooth.service.FirmwareUpdateCallback;

public final class FirmwareUpdateParams implements FirmwareUpdateCallback {
    public final Activity activity;
    public final String currentVersion;
    public final ProgressMessageDialog progressDialog;
    public final String newVersion;
    public final FirmwareUpdater firmwareUpdater;
    public final IntRef startTime;
    /**
     * Highest transfer percentage recorded so far, as kept by TransferProgressUpdater when given
     * the same holder.
     */
    public final IntRef lastProgress;
    public final ObjectRef updateTask;

    public FirmwareUpdateParams(Activity activity, ProgressMessageDialog progressDialog, FirmwareUpdater firmwareUpdater, IntRef startTime, IntRef lastProgress, String currentVersion, String newVersion, ObjectRef updateTask) {
        this.activity = activity;
        this.progressDialog = progressDialog;
        this.firmwareUpdater = firmwareUpdater;
        this.startTime = startTime;
        this.lastProgress = lastProgress;
        this.currentVersion = currentVersion;
        this.newVersion = newVersion;
        this.updateTask = updateTask;
    }
}
