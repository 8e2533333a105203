package app.bluetooth.ui;

import com.dordato.weldevikWideEvo.ui.bluetooth.BluetoothSettingsActivity;

import kotlin.Pair;

/**
 * Pairs the settings activity with the (name, address) of the device being registered; it has no
 * behaviour of its own.
 */
public final class ActivityHolder {
    public final BluetoothSettingsActivity activity;
    public final Pair<String, String> callback;

    public ActivityHolder(BluetoothSettingsActivity activity, Pair<String, String> callback) {
        this.activity = activity;
        this.callback = callback;
    }
}
