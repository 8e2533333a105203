/*
 * Acts on the answer to a confirmation dialog. Cancelling does nothing. Confirming posts a
 * FirmwareCheckRunnable of kind 1 to the main looper after 100 ms, which then shows the update
 * prompt with the camera and app firmware versions.
 */
package app.firmware;

import kotlin.jvm.internal.Ref.ObjectRef;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public final class DelayedFirmwareCheck implements UpdateCallback {
    public final Activity activity;
    /**
     * These holders are passed on unread, so the prompt uses the element each holds when the
     * delayed runnable runs, not the one it held at confirm time.
     */
    public final ObjectRef cameraFirmwareVersion;
    public final ObjectRef appFirmwareVersion;
    public final FirmwareUpdater firmwareUpdater;

    public DelayedFirmwareCheck(FirmwareUpdater firmwareUpdater, Activity activity, ObjectRef cameraFirmwareVersion, ObjectRef appFirmwareVersion) {
        this.firmwareUpdater = firmwareUpdater;
        this.activity = activity;
        this.cameraFirmwareVersion = cameraFirmwareVersion;
        this.appFirmwareVersion = appFirmwareVersion;
    }

    @Override // app.firmware.UpdateCallback
    public final void onCancel() {
    }

    @Override // app.firmware.UpdateCallback
    public final void onConfirm() {
        // Posting to the main looper keeps the prompt on the UI thread even if onConfirm is called
        // from elsewhere.
        Handler handler = new Handler(Looper.getMainLooper());
        FirmwareUpdater firmwareUpdater = this.firmwareUpdater;
        Activity activity = this.activity;
        ObjectRef cameraVersion = this.cameraFirmwareVersion;
        ObjectRef appVersion = this.appFirmwareVersion;
        handler.postDelayed(new FirmwareCheckRunnable(firmwareUpdater, activity, cameraVersion, appVersion, 1), 100L);
    }
}
