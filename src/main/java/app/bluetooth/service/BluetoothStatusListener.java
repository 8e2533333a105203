/*
 * Reacts to a camera information request made for a CameraConnectionManager. onSend stores the
 * reported WeldevikInfo in ConnectionFlags and announces whether its firmware program number
 * matches the one saved after an update. onComplete then picks the next connection step from the
 * status ordinal, either at once through processState or as a StateChangeTask posted to the main
 * thread after 200 ms. onData and onFinish do nothing beyond a type and null check.
 */
package app.bluetooth.service;

import android.os.Handler;
import android.os.Looper;

import com.dordato.weldevikWideEvo.ui.bluetooth.BluetoothSettingsActivity;
import com.dordato.weldevikWideEvo.utils.ConnectionStatus;
import com.dordato.weldevikWideEvo.utils.WeldevikPreferences;

import app.bluetooth.ui.BluetoothConnectionReset;
import app.bluetooth.ui.BluetoothSettingsRunnable;
import app.dialog2.TaskRunnable;
import app.event.CameraInfoUpdateEvent;
import app.event.EventConstants;
import app.event.FwUpdateCompleteEvent;
import app.weldevik.WeldevikResponseHandler;
import app.printer.WeldevikStatus;
import app.printer.StreamCallback;
import app.util2.ConnectionFlags;
import app.util3.AnalyticsManager;
import weldevik.info.WeldevikInfo;
import kotlin.jvm.internal.Intrinsics;
import device.protocol.ErrorCode;

public final class BluetoothStatusListener implements StreamCallback {
    public final CameraConnectionManager controller;

    public BluetoothStatusListener(CameraConnectionManager controller) {
        this.controller = controller;
    }

    @Override
    public final void onData(Object data) {
        Intrinsics.checkNotNullParameter((WeldevikResponseHandler) data, "task");
    }

    @Override
    public final void onFinish() {
    }

    @Override
    public final void onComplete(WeldevikStatus status, ErrorCode error) {
        Intrinsics.checkNotNullParameter(status, "status");
        CameraConnectionManager controller = this.controller;
        // Cases match WeldevikStatus by declaration order, not by name.
        switch (status.ordinal()) {
            case 0:
                Object manager = EventConstants.eventBus;
                CameraInfoUpdateEvent event = new CameraInfoUpdateEvent();
                EventConstants.dispatcher.post(event);

                // Camera setup stops being pending once this request has succeeded.
                controller.cameraSetupPending = false;

                // Basic camera details screen ku pass pannrom
                BluetoothConnectionReset presenter = controller.settingsPresenter;
                if (presenter != null) {
                    WeldevikInfo info = ConnectionFlags.weldevikInfo;
                    // onSend must have stored the info before this completes; a null value throws
                    // here, outside the try block, so it escapes onComplete.
                    Intrinsics.checkNotNull(info);
                    String deviceId = info.getDeviceId();
                    Intrinsics.checkNotNullParameter(deviceId, "deviceId");
                    try {
                        boolean connected = ConnectionFlags.isSessionActive;
                        BluetoothSettingsActivity activity = presenter.activity;
                        // Without an active session, the activity gets a TaskRunnable with code 27
                        // and the device id; with one, it is marked CONNECTED and refreshed.
                        // Either way a BluetoothSettingsRunnable with code 2 follows, and any
                        // exception from the activity is swallowed so the step below still runs.
                        if (!connected) {
                            activity.runOnUiThread(new TaskRunnable(activity, 27, deviceId));
                        } else {
                            activity.connectionStatus = ConnectionStatus.CONNECTED;
                            activity.refreshBluetoothState();
                        }
                        activity.runOnUiThread(new BluetoothSettingsRunnable(activity, 2));
                    } catch (Exception ignored) {
                    }
                }

                // The additional camera info request follows only when a session is active.
                if (ConnectionFlags.isSessionActive) {
                    controller.state = CardTouchCallback.ADDITIONAL_CAMERA_INFO;
                    controller.processState();
                }
                break;

            case 4:
                // Clearing both connect flags lets PermissionResultHandler2's check start a new
                // attempt later, and this restart goes straight to AUTO_CONNECT.
                controller.resetConnection();
                controller.connecting = false;
                controller.waitingForCamera = false;
                controller.state = CardTouchCallback.AUTO_CONNECT;
                controller.processState();
                break;

            case 9:
                // Step 17 is retried only for a printing-in-progress or busy error; any other
                // error under ordinal 9 leaves no next step.
                if (error == ErrorCode.NOW_PRINTING_ERROR || error == ErrorCode.PRINTER_BUSY) {
                    Handler handler = new Handler(Looper.getMainLooper());
                    Runnable task = new StateChangeTask(controller, 17);
                    handler.postDelayed(task, 200);
                }
                break;

            case 10:
                Handler handler = new Handler(Looper.getMainLooper());

                Runnable step = new StateChangeTask(controller, 16);

                handler.postDelayed(step, 200);
                break;

            default:
                break;
        }
    }

    @Override
    public final void onSend(Object data) {
        WeldevikInfo info = (WeldevikInfo) data;
        Intrinsics.checkNotNullParameter(info, "model");
        ConnectionFlags.weldevikInfo = info;

        Number programNumber = info.fwProgramNumber;
        if (programNumber != null) {
            // The number is compared with the one saved in shared preferences: a camera reporting
            // 5 against a saved 5 posts the event with true, and against a saved 4 with false. A
            // null program number posts nothing.
            int resultCheckDeadline = programNumber.intValue();
            Object manager = EventConstants.eventBus;
            FwUpdateCompleteEvent event =
                    new FwUpdateCompleteEvent(resultCheckDeadline, resultCheckDeadline == WeldevikPreferences.Companion.getShared().getFwUpdatedProgramNumber());
            EventConstants.dispatcher.post(event);

        }
    }
}
