/*
 * Shows the firmware update prompt from a Runnable. It dereferences the two version holders when
 * run() executes, casts each element to String, and passes both with the activity to
 * FirmwareUpdater.showUpdatePrompt.
 */
package app.firmware;

import kotlin.jvm.internal.Ref.ObjectRef;

import android.app.Activity;

public final class FirmwareCheckRunnable implements Runnable {
    public final int kind;
    public final Activity activity;
    public final ObjectRef cameraFirmwareVersion;
    public final ObjectRef appFirmwareVersion;
    public final FirmwareUpdater firmwareUpdater;

    public FirmwareCheckRunnable(FirmwareUpdater firmwareUpdater, Activity activity, ObjectRef cameraFirmwareVersion, ObjectRef appFirmwareVersion, int kind) {
        this.kind = kind;
        this.firmwareUpdater = firmwareUpdater;
        this.activity = activity;
        this.cameraFirmwareVersion = cameraFirmwareVersion;
        this.appFirmwareVersion = appFirmwareVersion;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        ObjectRef appVersion = this.appFirmwareVersion;
        ObjectRef cameraVersion = this.cameraFirmwareVersion;
        Activity activity = this.activity;
        FirmwareUpdater firmwareUpdater = this.firmwareUpdater;
        // Both branches make the same call with the same arguments, so the kind value does not
        // change what runs.
        switch (kind) {
            case 0:
                firmwareUpdater.showUpdatePrompt(activity, (String) cameraVersion.element, (String) appVersion.element);
                break;
            default:
                firmwareUpdater.showUpdatePrompt(activity, (String) cameraVersion.element, (String) appVersion.element);
                break;
        }
    }
}
