/*
 * Holds a table, built once when the class loads, that turns a ConnectionStatus ordinal into 1, 2
 * or 3; any other constant's entry stays 0.
 */
package app.bluetooth.ui;

import com.dordato.weldevikWideEvo.utils.ConnectionStatus;

public abstract class ConnectionStatusMap {
    // Maps ConnectionStatus ordinals to switch case labels.
    public static final int[] $SwitchMap$com$dordato$weldevikWideEvo$utils$ConnectionStatus;

    static {
        int[] ordinals = new int[ConnectionStatus.values().length];
        // Each entry is set in its own try, so a constant missing at run time leaves only its own
        // slot at 0.
        try {
            ordinals[ConnectionStatus.NOT_CONNECTED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[ConnectionStatus.CONNECTING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[ConnectionStatus.CONNECTED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$dordato$weldevikWideEvo$utils$ConnectionStatus = ordinals;
    }
}
