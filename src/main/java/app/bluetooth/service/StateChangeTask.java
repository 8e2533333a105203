/*
 * Runnable that either moves the session's state machine to a fixed state or acts on the Bluetooth
 * settings screen, depending on an integer type given at construction. For state types it writes
 * the target CardTouchCallback state into the session and then calls processState, in that order.
 * Types 4 to 6 leave the state alone and work through the session's settingsPresenter instead.
 */
package app.bluetooth.service;

import android.bluetooth.BluetoothDevice;

import com.dordato.weldevikWideEvo.ui.bluetooth.BluetoothSettingsActivity;

import app.bluetooth.ui.BluetoothConnectionReset;
import app.util3.AppHelpers;

public final class StateChangeTask implements Runnable {
    public final int type;
    public final CameraConnectionManager session;

    /**
     * The type is stored as given with no range check, so values outside 0 to 17 take the default
     * branch.
     */
    public StateChangeTask(CameraConnectionManager cameraConnectionManager, int i) {
        this.type = i;
        this.session = cameraConnectionManager;
    }

    @Override
    public final void run() {
        int type = this.type;
        CameraConnectionManager cameraConnectionManager = this.session;
        // Type to state: 0, 3, 13 and 14 give PRINTER_INFO; 1, 2 and 7 give AUTO_IMAGE_TRANSFER; 8
        // and 11 give READ_CAMERA_PARAMETER; 9 gives AUTO_CONNECT; 10 gives
        // ADDITIONAL_CAMERA_INFO; 16 and 17 give INIT_WELDEVIK. Types 12 and 15 and any unlisted
        // value, including negatives and 18 upward, give CAMERA_INFO.
        switch (type) {
            case 0:
                // The state must be assigned before processState is called so the new value is in
                // place during that call.
                cameraConnectionManager.state = CardTouchCallback.PRINTER_INFO;
                cameraConnectionManager.processState();
                return;
            case 1:
                cameraConnectionManager.state = CardTouchCallback.AUTO_IMAGE_TRANSFER;
                cameraConnectionManager.processState();
                return;
            case 2:
                cameraConnectionManager.state = CardTouchCallback.AUTO_IMAGE_TRANSFER;
                cameraConnectionManager.processState();
                return;
            case 3:
                cameraConnectionManager.state = CardTouchCallback.PRINTER_INFO;
                cameraConnectionManager.processState();
                return;
            case 4:
                {
                    // With no listener, nothing happens. Otherwise the selected device, if any, is
                    // connected again and then the device list is refreshed.
                    BluetoothConnectionReset listener = cameraConnectionManager.settingsPresenter;
                    if (listener != null) {
                        BluetoothSettingsActivity activity = listener.activity;
                        BluetoothDevice device = activity.getConnectedDevice();
                        if (device != null) {
                            AppHelpers.getBluetoothHelper().connectDevice(device, true);
                        }
                        activity.notifyDeviceListChanged();
                    }
                    return;
                }
            case 5:
                {
                    // Types 5 and 6 are identical. With a presenter present they reset its
                    // connection; otherwise they do nothing and the session state is left
                    // unchanged.
                    BluetoothConnectionReset listener = cameraConnectionManager.settingsPresenter;
                    if (listener != null) {
                        listener.resetConnection();
                    }
                    return;
                }
            case 6:
                {
                    BluetoothConnectionReset listener = cameraConnectionManager.settingsPresenter;
                    if (listener != null) {
                        listener.resetConnection();
                    }
                    return;
                }
            case 7:
                cameraConnectionManager.state = CardTouchCallback.AUTO_IMAGE_TRANSFER;
                cameraConnectionManager.processState();
                return;
            case 8:
                cameraConnectionManager.state = CardTouchCallback.READ_CAMERA_PARAMETER;
                cameraConnectionManager.processState();
                return;
            case 9:
                cameraConnectionManager.state = CardTouchCallback.AUTO_CONNECT;
                cameraConnectionManager.processState();
                return;
            case 10:
                cameraConnectionManager.state = CardTouchCallback.ADDITIONAL_CAMERA_INFO;
                cameraConnectionManager.processState();
                return;
            case 11:
                cameraConnectionManager.state = CardTouchCallback.READ_CAMERA_PARAMETER;
                cameraConnectionManager.processState();
                return;
            case 12:
                cameraConnectionManager.state = CardTouchCallback.CAMERA_INFO;
                cameraConnectionManager.processState();
                return;
            case 13:
                cameraConnectionManager.state = CardTouchCallback.PRINTER_INFO;
                cameraConnectionManager.processState();
                return;
            case 14:
                cameraConnectionManager.state = CardTouchCallback.PRINTER_INFO;
                cameraConnectionManager.processState();
                return;
            case 15:
                cameraConnectionManager.state = CardTouchCallback.CAMERA_INFO;
                cameraConnectionManager.processState();
                return;
            case 16:
                cameraConnectionManager.state = CardTouchCallback.INIT_WELDEVIK;
                cameraConnectionManager.processState();
                return;
            case 17:
                cameraConnectionManager.state = CardTouchCallback.INIT_WELDEVIK;
                cameraConnectionManager.processState();
                return;
            default:
                // The default catches every type not listed above, so an out-of-range value falls
                // back to CAMERA_INFO instead of failing.
                cameraConnectionManager.state = CardTouchCallback.CAMERA_INFO;
                cameraConnectionManager.processState();
                return;
        }
    }
}
