package app.firmware2;

import kotlin.jvm.functions.Function1;

/**
 * Receives the outcome of loading the firmware image: a failure's message is kept as the
 * image's label, then the result handler is told on the main thread whether the image is ready.
 */
public final class FirmwareLoadCallback {
    public final FirmwareImage image;
    public final Function1<Object, Object> resultHandler;

    public FirmwareLoadCallback(FirmwareImage image, Function1<Object, Object> resultHandler) {
        this.image = image;
        this.resultHandler = resultHandler;
    }

    public void onResult(String message, boolean ok) {
        if (!ok) {
            image.label = message;
        }
        // The loader runs on its own thread; the result handler starts the update task, which
        // needs the main thread's looper (its Handler), so it runs there.
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> resultHandler.invoke(ok));
    }
}
