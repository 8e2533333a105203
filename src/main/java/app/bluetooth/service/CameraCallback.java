/*
 * Listener contract for camera events: readiness, progress counts, raw received bytes, completion,
 * status updates, disconnection, results and images.
 */
package app.bluetooth.service;

import android.graphics.Bitmap;

import app.printer.WeldevikStatus;
import device.protocol.ErrorCode;
import device.protocol.FlashMode;

public interface CameraCallback {
    void onReady();

    void onProgress(int progress);

    void onDataReceived(byte[] data);

    void onFinished();

    void onStatus(WeldevikStatus status, ErrorCode level);

    void onDisconnected();

    void onResult(ErrorCode data);

    void onImage(Bitmap bitmap);

    void onError(FlashMode data);
}
