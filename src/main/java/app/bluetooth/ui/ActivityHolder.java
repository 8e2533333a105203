package app.bluetooth.ui;

import com.dordato.weldevikWideEvo.ui.bluetooth.BluetoothSettingsActivity;

import core.DeviceInfo;

/**
 * Pairs the settings activity with a DeviceInfo callback; it has no behaviour of its own.
 */
public final class ActivityHolder implements AlertDialog {
    public final BluetoothSettingsActivity activity;
    public final DeviceInfo callback;

    public ActivityHolder(BluetoothSettingsActivity activity, DeviceInfo callback) {
        this.activity = activity;
        this.callback = callback;
    }
}
