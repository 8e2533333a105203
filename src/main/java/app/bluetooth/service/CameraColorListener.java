/*
 * Handles the camera color request for a CameraConnectionManager. onSend parses the received index
 * into ConnectionFlags.cameraColor. onComplete picks the next step from the status: ordinal 3
 * leads to step 10, ordinal 4 to step 9 after a reset, and anything else to step 11.
 */
package app.bluetooth.service;

import android.os.Handler;
import android.os.Looper;

import com.dordato.weldevikWideEvo.utils.CameraColor;

import app.weldevik.favourite.ResponseHandler;
import app.printer.WeldevikStatus;
import app.printer.StreamCallback;
import app.util2.ConnectionFlags;
import kotlin.jvm.internal.Intrinsics;
import device.protocol.ErrorCode;
import model.ValueHolder;

public final class CameraColorListener implements StreamCallback {
    public final CameraConnectionManager controller;

    public CameraColorListener(CameraConnectionManager controller) {
        this.controller = controller;
    }

    @Override
    public final void onData(Object data) {
        // The task is only null-checked; a value of another type throws ClassCastException from
        // the cast.
        Intrinsics.checkNotNullParameter((ResponseHandler) data, "task");
    }

    @Override
    public final void onFinish() {
    }

    @Override
    public final void onComplete(WeldevikStatus status, ErrorCode error) {
        Intrinsics.checkNotNullParameter(status, "status");
        // Branches by WeldevikStatus declaration order. Every outcome posts a step to the main
        // thread after 200 ms; ordinal 4 also resets the connection first.
        switch (status.ordinal()) {
            case 3:
                Handler handler = new Handler(Looper.getMainLooper());
                Runnable step = new StateChangeTask(controller, 10);
                handler.postDelayed(step, 200);
                break;

            case 4:
                // The reset happens at once, while step 9 still waits the 200 ms.
                controller.resetConnection();
                Handler handler2 = new Handler(Looper.getMainLooper());

                Runnable step2 = new StateChangeTask(controller, 9);
                handler2.postDelayed(step2, 200);
                break;

            default:
                Handler handler3 = new Handler(Looper.getMainLooper());

                Runnable step3 = new StateChangeTask(controller, 11);

                handler3.postDelayed(step3, 200);
        }
    }

    @Override
    public final void onSend(Object data) {
        ValueHolder model = (ValueHolder) data;
        Intrinsics.checkNotNullParameter(model, "model");
        // The color is kept globally in ConnectionFlags rather than on this listener or its
        // controller.
        ConnectionFlags.cameraColor = CameraColor.Companion.parse(model.index);
    }
}
