package app.bluetooth.ui;

import app.util2.ConnectionFlags;

import com.dordato.weldevikWideEvo.ui.bluetooth.BluetoothSettingsActivity;
import com.dordato.weldevikWideEvo.utils.ConnectionStatus;

public final class BluetoothConnectionReset {
    public final BluetoothSettingsActivity activity;

    public BluetoothConnectionReset(BluetoothSettingsActivity activity) {
        this.activity = activity;
    }

    /**
     * Clearing both flags lets the next disconnect go through. Kind 1 is then posted to the UI
     * thread to reset the label and dialogs.
     */
    public void resetConnection() {
        ConnectionFlags.busy = false;
        ConnectionFlags.pending = false;
        BluetoothSettingsActivity activity = this.activity;
        activity.refreshBluetoothState();
        activity.connectionStatus = ConnectionStatus.NOT_CONNECTED;
        activity.runOnUiThread(new BluetoothSettingsRunnable(activity, 1));
    }

    /**
     * The user chose to enter the connecting camera's serial number by hand: the serial number
     * dialog prepared for it is shown. The flag is passed through by the instructions dialog and
     * does not change what happens.
     */
    public void retryConnection(boolean fromInstructions) {
        SerialNumberDialog dialog = activity.progressDialog;
        if (dialog != null) {
            dialog.show();
        }
    }
}
