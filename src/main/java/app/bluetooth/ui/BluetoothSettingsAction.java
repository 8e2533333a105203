package app.bluetooth.ui;

import app.main.BaseActivity;
import app.util3.AppContainer;
import app.util3.LantaNiaTag;

import com.dordato.weldevikWideEvo.ui.bluetooth.BluetoothGuidanceActivity;
import com.dordato.weldevikWideEvo.ui.bluetooth.BluetoothSettingsActivity;

import core.Unit;

import functions.Function0;

import lambdas.Lambda;

import analytics.TagProvider;

/**
 * Deferred action. Kind 0 needs a BluetoothGuidanceActivity target and launches the settings
 * screen. Any other kind needs a BluetoothSettingsActivity and rebuilds its device list. A
 * mismatched target throws ClassCastException.
 */
public final class BluetoothSettingsAction extends Lambda implements Function0 {
    public final int kind;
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
                AppContainer companion = BluetoothSettingsActivity.companion;
                BluetoothGuidanceActivity activity = (BluetoothGuidanceActivity) target;
                LantaNiaTag lantaNiaTag = TagProvider.Companion;
                companion.launch(0, activity);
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
