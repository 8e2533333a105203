/*
 * Runnable that points the BLE connection service at a device address and asks it to reconnect in
 * automatic mode. The address is the second component of the held pair, and it is written with the
 * reconnect request flag onto the service returned by the session.
 */
package app.bluetooth.service;

import com.dordato.weldevikWideEvo.utils.ConnectMode;

import ble.BleConnectionService;
import kotlin.Pair;

public final class AddressConnectTask implements Runnable {
    public final int type;
    public final CameraConnectionManager session;
    public final Pair<?, ?> item;

    public AddressConnectTask(CameraConnectionManager session, Pair<?, ?> item, int type) {
        this.type = type;
        this.session = session;
        this.item = item;
    }

    @Override
    public final void run() {
        int type = this.type;
        Pair<?, ?> item = this.item;
        CameraConnectionManager session = this.session;
        // Type 0 leaves the session's connecting flag as it is, while every other type sets it to
        // true first. That is the only difference between the two branches.
        switch (type) {
            case 0:
                {
                    session.connectMode = ConnectMode.AUTO;
                    BleConnectionService service = session.getBleConnectionService();
                    // The pair's second component must be a String, or this cast throws
                    // ClassCastException before the service is touched.
                    String address = (String) item.getSecond();
                    service.setReconnectRequested(true);
                    service.address = address;
                    // reconnect is called only when no attempt is running. The address and
                    // reconnect flag are still updated.
                    if (!service.connected) {
                        service.reconnect();
                    }
                    return;
                }
            default:
                {
                    session.connecting = true;
                    session.connectMode = ConnectMode.AUTO;
                    BleConnectionService service = session.getBleConnectionService();
                    String address = (String) item.getSecond();
                    service.setReconnectRequested(true);
                    service.address = address;
                    if (!service.connected) {
                        service.reconnect();
                    }
                    return;
                }
        }
    }
}
