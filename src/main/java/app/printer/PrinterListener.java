package app.printer;

import app.weldevik.favourite.AutoImageTransferStatus;

/**
 * Printer events: progress and packet data, plus error codes and auto-transfer status.
 */
public interface PrinterListener extends PacketCallback {
    void onError(int code);

    void onResponse(AutoImageTransferStatus status);
}
