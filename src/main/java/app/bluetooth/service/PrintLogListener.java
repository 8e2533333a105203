package app.bluetooth.service;

import android.os.Handler;
import android.os.Looper;

import app.printer.StreamCallback;
import app.printer.WeldevikStatus;
import device.protocol.ErrorCode;
import kotlin.jvm.functions.Function1;

/**
 * Listener of connectWithListener: hands the print log the camera sends to the caller's function
 * and clears the controller's pending flag when the exchange ends.
 */
public final class PrintLogListener implements StreamCallback {
    public final CameraConnectionManager controller;
    public final Function1 listener;

    public PrintLogListener(CameraConnectionManager controller, Function1 listener) {
        this.controller = controller;
        this.listener = listener;
    }

    @Override
    public void onData(Object data) {
    }

    @Override
    public void onSend(Object data) {
        listener.invoke(data);
    }

    @Override
    public void onFinish() {
        controller.cameraSetupPending = false;
    }

    @Override
    public void onComplete(WeldevikStatus status, ErrorCode errorCode) {
        controller.cameraSetupPending = false;
        // the connection steps it held back go on: the camera info, whose waiting pictures start the auto transfer
        new Handler(Looper.getMainLooper()).post(new StateChangeTask(controller, 15));
    }
}
