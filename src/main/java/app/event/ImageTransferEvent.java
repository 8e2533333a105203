package app.event;

import app.printer.WeldevikStatus;
import device.protocol.ErrorCode;

/**
 * Outcome of an image sent from the camera while the direct print screen is open (remote
 * shooting): either an error code with the status it came with, or the received image bytes.
 * Posted on EventConstants.dispatcher.
 */
public final class ImageTransferEvent {
    public final WeldevikStatus status;
    public final ErrorCode errorCode;
    public final byte[] imageData;

    public ImageTransferEvent(WeldevikStatus status, ErrorCode errorCode, byte[] imageData) {
        this.status = status;
        this.errorCode = errorCode;
        this.imageData = imageData;
    }
}
