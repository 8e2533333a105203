package app.printer;

import java.io.IOException;

/** Receiver of complete responses reassembled by the packet buffer of the BLE link. */
public interface PacketListener {
    void handleResponse(byte[] bytes) throws IOException;
}
