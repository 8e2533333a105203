package app.printer;

import app.weldevik.favourite.AutoImageTransferStatus;

/**
 * Events of an automatic image transfer from the camera; T is the transfer task. The task reports
 * itself when it starts, the number of the image being received, the progress of that image,
 * each complete image, and finally its result through onComplete.
 */
public interface PrinterListener<T> extends TaskCallback {
    /** The transfer task has started. */
    void onImageReceived(T task);

    /** Receiving of image num has started (or the camera reported num images waiting). */
    void onReceivingImage(int num);

    /** Progress of the current image, 0 to 100. */
    void onProgress(int progress);

    /** One image has been received completely. */
    void onResponse(AutoImageTransferStatus status);

    void onFinish();
}
