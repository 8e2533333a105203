package app.bluetooth.service;

import android.os.Handler;
import android.os.Looper;

import app.printer.StreamCallback;
import app.printer.WeldevikStatus;
import app.util2.ConnectionFlags;
import camera.response.PrinterFunctionInfo;
import device.protocol.ErrorCode;
import weldevik.info.WeldevikInfo;

/**
 * Listener of the PRINTER_INFO step: records the printer's function flags on the connected
 * device's information and moves the connection steps on.
 */
public final class PrinterInfoListener implements StreamCallback {
    public final CameraConnectionManager controller;

    public PrinterInfoListener(CameraConnectionManager controller) {
        this.controller = controller;
    }

    @Override
    public void onData(Object data) {
    }

    @Override
    public void onSend(Object data) {
        PrinterFunctionInfo info = (PrinterFunctionInfo) data;
        WeldevikInfo device = ConnectionFlags.weldevikInfo;
        if (device != null) {
            device.functionFlags = info.functionFlags;
        }
    }

    @Override
    public void onFinish() {
        // The camera is printing: ask again later.
        new Handler(Looper.getMainLooper()).postDelayed(new StateChangeTask(controller, 3), 1000);
    }

    @Override
    public void onComplete(WeldevikStatus status, ErrorCode errorCode) {
        if (status == WeldevikStatus.CONCURRENT_REQUEST) {
            new Handler(Looper.getMainLooper()).postDelayed(new StateChangeTask(controller, 3), 200);
        } else if (status == WeldevikStatus.CONNECTION_LOSE) {
            controller.resetConnection();
            controller.state = CardTouchCallback.AUTO_CONNECT;
            controller.processState();
        } else if (errorCode != ErrorCode.NOW_PRINTING_ERROR) {
            controller.state = CardTouchCallback.IDLE;
            controller.processState();
        }
    }
}
