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
 * Listener of the PRINTER_INFO step: moves the connection steps on.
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
        // The printer's function byte (battery state in its low 3 bits, read as functionFlags & 7
        // by the tasks that use it) is not the camera's support bits: WeldevikInfo.functionFlags
        // keeps the SUPPORT_FUNCTION_AND_VERSION_INFO flags that CameraTask checks (bit 4: camera log).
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
