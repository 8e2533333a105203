package app.bluetooth.service;

import android.os.Handler;
import android.os.Looper;

import app.weldevik.WeldevikBluetoothService;
import app.printer.WeldevikStatus;
import app.printer.PacketCallback;
import kotlin.jvm.internal.Intrinsics;
import device.protocol.ErrorCode;

public final class PrintListener implements PacketCallback {
    public final CameraCallback callback;
    public final CameraConnectionManager controller;

    public PrintListener(CameraCallback callback, CameraConnectionManager controller) {
        this.callback = callback;
        this.controller = controller;
    }

    @Override
    public final void onData(Object data) {
        WeldevikBluetoothService service = (WeldevikBluetoothService) data;
        Intrinsics.checkNotNullParameter(service, "task");
        // Kept until onComplete clears it.
        controller.liveView = service;
    }

    @Override
    public final void onProgress(int progress) {
        // Progress, status and result go to the controller's current callback. The constructor's
        // callback is used only by the delayed CallbackTask.
        CameraCallback cb = controller.callback;
        if (cb != null) {
            cb.onProgress(progress);
        }
    }

    @Override
    public final void onFinish() {
        CameraConnectionManager controller = this.controller;
        controller.cameraSetupPending = false;
        Handler handler = new Handler(Looper.getMainLooper());
        // Runs 10 s after the finish, on the main thread: the connection steps carry on.
        Runnable task = controller::processState;
        handler.postDelayed(task, 10000);
    }

    @Override
    public final void onComplete(WeldevikStatus status, ErrorCode error) {
        Intrinsics.checkNotNullParameter(status, "status");
        CameraConnectionManager controller = this.controller;
        // Cleared before forwarding, so the callback already sees no live view.
        controller.liveView = null;
        controller.cameraSetupPending = false;
        CameraCallback cb = controller.callback;
        if (cb != null) {
            cb.onStatus(status, error);
        }
    }

    public final void reportPrintStatus(ErrorCode status) {
        // A now-printing error is not forwarded; a CallbackTask is posted after 500 ms instead.
        if (status == ErrorCode.NOW_PRINTING_ERROR) {
            Handler handler = new Handler(Looper.getMainLooper());
            Runnable task = new CallbackTask(controller, callback, 1);
            handler.postDelayed(task, 500);
        } else {
            CameraCallback cb = controller.callback;
            if (cb != null) {
                cb.onResult(status);
            }
        }
    }
}
