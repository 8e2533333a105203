package app.bluetooth.service;

import android.bluetooth.BluetoothDevice;

import com.dordato.weldevikWideEvo.ui.bluetooth.BluetoothSettingsActivity;

import settings.BluetoothSettingsListener;
import app.util3.AppHelpers;

/**
 * Moves the session to the connect state picked by type, or drives the settings listener for types
 * 4 to 6.
 */
public final class StateChangeTask implements Runnable {
    public final int type;
    public final CameraConnectionManager session;

    public StateChangeTask(CameraConnectionManager cameraConnectionManager, int i) {
        this.type = i;
        this.session = cameraConnectionManager;
    }

    @Override
    public final void run() {
        int type = this.type;
        CameraConnectionManager cameraConnectionManager = this.session;
        // Several types lead to the same state. Any type not listed falls through to CAMERA_INFO.
        switch (type) {
            case 0:
                // The state is assigned before processState is called, so that call runs with the
                // new state.
                cameraConnectionManager.state = ConnectState.PRINTER_INFO;
                cameraConnectionManager.processState();
                return;
            case 1:
                cameraConnectionManager.state = ConnectState.AUTO_IMAGE_TRANSFER;
                cameraConnectionManager.processState();
                return;
            case 2:
                cameraConnectionManager.state = ConnectState.AUTO_IMAGE_TRANSFER;
                cameraConnectionManager.processState();
                return;
            case 3:
                cameraConnectionManager.state = ConnectState.PRINTER_INFO;
                cameraConnectionManager.processState();
                return;
            case 4:
                {
                    // With no listener, nothing happens. Otherwise the selected device, if any, is
                    // released and then the device list is refreshed.
                    BluetoothSettingsListener listener = cameraConnectionManager.settingsListener;
                    if (listener != null) {
                        BluetoothSettingsActivity activity = listener.activity;
                        BluetoothDevice device = activity.selectedDevice;
                        if (device != null) {
                            AppHelpers.getBluetoothHelper().releaseDevice(device, true);
                        }
                        activity.refreshDevices();
                    }
                    return;
                }
            case 5:
                {
                    // Types 5 and 6 both only cancel through the listener, and do nothing without
                    // one.
                    BluetoothSettingsListener listener = cameraConnectionManager.settingsListener;
                    if (listener != null) {
                        listener.onCancel();
                    }
                    return;
                }
            case 6:
                {
                    BluetoothSettingsListener listener = cameraConnectionManager.settingsListener;
                    if (listener != null) {
                        listener.onCancel();
                    }
                    return;
                }
            case 7:
                cameraConnectionManager.state = ConnectState.AUTO_IMAGE_TRANSFER;
                cameraConnectionManager.processState();
                return;
            case 8:
                cameraConnectionManager.state = ConnectState.READ_CAMERA_PARAMETER;
                cameraConnectionManager.processState();
                return;
            case 9:
                cameraConnectionManager.state = ConnectState.AUTO_CONNECT;
                cameraConnectionManager.processState();
                return;
            case 10:
                cameraConnectionManager.state = ConnectState.ADDITIONAL_CAMERA_INFO;
                cameraConnectionManager.processState();
                return;
            case 11:
                cameraConnectionManager.state = ConnectState.READ_CAMERA_PARAMETER;
                cameraConnectionManager.processState();
                return;
            case 12:
                cameraConnectionManager.state = ConnectState.CAMERA_INFO;
                cameraConnectionManager.processState();
                return;
            case 13:
                cameraConnectionManager.state = ConnectState.PRINTER_INFO;
                cameraConnectionManager.processState();
                return;
            case 14:
                cameraConnectionManager.state = ConnectState.PRINTER_INFO;
                cameraConnectionManager.processState();
                return;
            case 15:
                cameraConnectionManager.state = ConnectState.CAMERA_INFO;
                cameraConnectionManager.processState();
                return;
            case 16:
                cameraConnectionManager.state = ConnectState.INIT_WELDEVIK;
                cameraConnectionManager.processState();
                return;
            case 17:
                cameraConnectionManager.state = ConnectState.INIT_WELDEVIK;
                cameraConnectionManager.processState();
                return;
            default:
                cameraConnectionManager.state = ConnectState.CAMERA_INFO;
                cameraConnectionManager.processState();
                return;
        }
    }
}
