/*
 * Defers one navigation step as a no-argument Kotlin function, for example as the callback handed
 * to requestBluetoothPermissions. Kind 0 opens the Bluetooth settings screen from the guidance
 * activity; any other kind rebuilds the device list of an already open settings screen.
 */
package app.bluetooth.ui;

import app.main.BaseActivity;

import com.dordato.weldevikWideEvo.ui.bluetooth.BluetoothGuidanceActivity;
import com.dordato.weldevikWideEvo.ui.bluetooth.BluetoothSettingsActivity;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;


public final class BluetoothSettingsAction extends Lambda implements Function0 {
    public final int kind;
    /**
     * Its runtime type must fit the kind: a BluetoothGuidanceActivity for 0 and a
     * BluetoothSettingsActivity otherwise, or performAction throws ClassCastException.
     */
    public final BaseActivity target;

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (kind) {
            case 0:
                performAction();
                return unit;
            default:
                performAction();
                return unit;
        }
    }

    public final void performAction() {
        int kind = this.kind;
        BaseActivity target = this.target;
        switch (kind) {
            case 0:
                BluetoothGuidanceActivity activity = (BluetoothGuidanceActivity) target;
                BluetoothSettingsActivity.Companion.start(0, activity);
                return;
            default:
                BluetoothSettingsActivity.setupDeviceList((BluetoothSettingsActivity) target);
                return;
        }
    }

    public BluetoothSettingsAction(BaseActivity target, int kind) {
        super(0);
        this.kind = kind;
        this.target = target;
    }
}
