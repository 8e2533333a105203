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
}
