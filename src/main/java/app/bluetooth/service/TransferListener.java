/*
 * Tracks an image transfer from the camera and forwards each event to the controller's pendingTask
 * when one is set. The caller's ObjectRef and IntRefs hold the expected total, the sum of
 * completed progress and the count of received images. onProgress, onResponse and onReceivingImage
 * update or read them, and onComplete reports the outcome, picks the next connection step and
 * zeroes them. Every callback except onFinish and onComplete sets cameraReady, which onComplete
 * uses to decide whether a failure is reported.
 */
package app.bluetooth.service;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import app.weldevik.favourite.AutoImageTransferStatus;
import app.weldevik.favourite.ImageTransferState;
import app.main.ImportCallback;
import app.printer.WeldevikStatus;
import app.printer.PrinterListener;
import kotlin.jvm.internal.Intrinsics;
import device.protocol.ErrorCode;
import kotlin.jvm.internal.Ref.IntRef;
import kotlin.jvm.internal.Ref.ObjectRef;

/**
 * Camera receiver
 */
public final class TransferListener implements PrinterListener<ImageTransferState> {
    public final CameraConnectionManager controller;
    public final ObjectRef totalHolder;
    public final IntRef bytesSent;
    public final IntRef receivedCount;

    /**
     * The second and third IntRef are kept as bytesSent and receivedCount; onComplete zeroes both
     * along with the total.
     */
    public TransferListener(CameraConnectionManager controller, ObjectRef totalHolder, IntRef remaining, IntRef scanNeeded) {
        this.controller = controller;
        this.totalHolder = totalHolder;
        this.bytesSent = remaining;
        this.receivedCount = scanNeeded;
    }

    @Override
    public final void onImageReceived(ImageTransferState task) {
        Intrinsics.checkNotNullParameter(task, "task");
        // The task is also published in a static field, which onComplete clears.
        CameraConnectionManager.bleCommandQueue = task;
        CameraConnectionManager controller = this.controller;
        ImportCallback callback = controller.pendingTask;
        if (callback != null) {
            callback.onImageReceived(task);
        }
        controller.cameraReady = true;
    }

    @Override
    public final void onProgress(int progress) {
        CameraConnectionManager controller = this.controller;
        controller.cameraReady = true;
        ImportCallback callback = controller.pendingTask;
        IntRef transferred = this.bytesSent;
        if (callback != null) {
            // bytesSent only grows when a step reports exactly 100, so completed items are added
            // to the current one. With 200 done, progress 40 and a total of 3, the callback gets
            // 240 / 3 = 80 by integer division. A total of 0, as onComplete leaves it, throws
            // ArithmeticException.
            int transferred1 = transferred.element + progress;
            Object totalValue = this.totalHolder.element;
            Intrinsics.checkNotNull(totalValue);
            int total = ((Number) totalValue).intValue();
            callback.onProgress(transferred1 / total);

        }
        if (progress  ==  100) {
            transferred.element += progress;
        }
    }

    @Override
    public final void onFinish() {
    }

    @Override
    public final void onComplete(WeldevikStatus status, ErrorCode error) {
        Intrinsics.checkNotNullParameter(status, "status");
        CameraConnectionManager controller = this.controller;
        // onResponse sets scanRequested when the last expected image arrives, so the final report
        // goes out with true. The flag is then cleared, which means the handleStatus calls below
        // always pass false.
        if (controller.scanRequested) {
            ImportCallback callback = controller.pendingTask;
            if (callback != null) {
                callback.handleStatus(status, error, true);
            }
            controller.scanRequested = false;
        }
        switch (status.ordinal()) {
            case 4:
                // Ordinal 4 resets the connection, reports the status whether or not any transfer
                // callback ran, and restarts at AUTO_CONNECT.
                controller.resetConnection();
                ImportCallback target4 = controller.pendingTask;
                if (target4 != null) {
                    target4.handleStatus(status, error, controller.scanRequested);
                }
                controller.state = CardTouchCallback.AUTO_CONNECT;
                controller.processState();
                break;

            default:
                // Other statuses are reported only on failure, and only if a transfer callback ran
                // since the last completion; an error before any progress is not passed on. Step
                // 18 follows after 500 ms either way.
                if (controller.cameraReady && status != WeldevikStatus.OK) {
                    ImportCallback callback = controller.pendingTask;
                    if (callback != null) {
                        callback.handleStatus(status, error, controller.scanRequested);
                    }
                }
                Handler hp = new Handler(Looper.getMainLooper());
                hp.postDelayed(new StateChangeTask(controller, 18), 500);
                break;
        }
        // Reset the transfer state
        controller.cameraReady = false;
        bytesSent.element = 0;
        // These refs are the caller's own objects, so the zeros are visible there too.
        totalHolder.element = 0;
        receivedCount.element = 0;
        CameraConnectionManager.bleCommandQueue = null;
    }

    @Override
    public final void onResponse(AutoImageTransferStatus model) {
        Intrinsics.checkNotNullParameter(model, "model");
        CameraConnectionManager controller = this.controller;
        controller.cameraReady = true;
        // Images are counted one at a time; with a total of 3, the third response sets
        // scanRequested.
        int diff = ++receivedCount.element;
        Integer totalValue = (Integer) this.totalHolder.element;
        // When the last expected image arrives, the next onComplete reports with the scan flag set.
        if (totalValue != null && diff == totalValue) {
            controller.scanRequested = true;
        }
        ImportCallback byName = controller.pendingTask;
        if (byName != null) {
            byName.onResponse(model);
        }
    }

    @Override
    public final void onReceivingImage(int code) {
        CameraConnectionManager controller = this.controller;
        controller.cameraReady = true;
        // A new receive clears scanRequested, so an earlier last-image flag does not carry over.
        controller.scanRequested = false;

        try {
            ImportCallback callback = controller.pendingTask;
            if (callback != null) {
                Object totalValue = this.totalHolder.element;
                Intrinsics.checkNotNull(totalValue);
                int doNotload = ((Number) totalValue).intValue();
                // The callback receives the total minus code, for example 3 for a total of 5 and a
                // code of 2. A missing total or a failure inside the callback is logged and
                // dropped rather than thrown.
                callback.onReceivingImage(doNotload - code);
            }
        } catch (Exception e) {
            Log.e("WeldevikBTSDK", "onImageReceivingStarted: " + e);
        }
    }
}
