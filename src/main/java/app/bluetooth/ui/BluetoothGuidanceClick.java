/*
 * Handles a click on one of the guidance screen's buttons, choosing its behaviour from the kind
 * number given at construction. Kind 0 always moves on to the walkthrough: it opens that screen,
 * saves WALKTHROUGH as the screen to start from next time, and closes the guidance activity. Any
 * other kind does the same only when the BLE service already reports a connection. Otherwise it
 * asks for Bluetooth permissions and hands over a BluetoothSettingsAction of kind 0, which opens
 * the Bluetooth settings screen.
 */
package app.bluetooth.ui;

import android.content.Intent;
import android.view.View;

import app.bluetooth.service.CameraConnectionManager;
import app.weldevik.favourite.ImageTransferState;
import app.util3.AppHelpers;

import kotlin.jvm.internal.Intrinsics;

import com.dordato.weldevikWideEvo.ui.bluetooth.BluetoothGuidanceActivity;
import com.dordato.weldevikWideEvo.ui.startup.walkthrough.WalkThroughScreenActivity;
import com.dordato.weldevikWideEvo.utils.WeldevikPreferences;
import com.dordato.weldevikWideEvo.utils.StartupScreen;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class BluetoothGuidanceClick extends Lambda implements Function1 {
    /**
     * 0 selects the walkthrough path; every other value selects the connection-checked path.
     */
    public final int kind;
    public final BluetoothGuidanceActivity activity;

    public final void invoke(View view) {
        int kind = this.kind;
        BluetoothGuidanceActivity activity = this.activity;
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(view, "it");
                int defaultPosition = WalkThroughScreenActivity.DEFAULT_POSITION;
                activity.startActivity(new Intent(activity, WalkThroughScreenActivity.class));
                activity.getClass();
                WeldevikPreferences.Companion.getShared().setCurrentStartupScreen(StartupScreen.WALKTHROUGH);
                activity.finish();
                return;
            default:
                Intrinsics.checkNotNullParameter(view, "it");
                // When getConnected2 is false, no device is linked yet, so the user is sent to the
                // settings screen to pair instead of skipping ahead.
                if (!AppHelpers.getSettings().getBleConnectionService().getConnected2()) {
                    activity.requestBluetoothPermissions(new BluetoothSettingsAction(activity, 0));
                    return;
                }
                int defaultPosition2 = WalkThroughScreenActivity.DEFAULT_POSITION;
                activity.startActivity(new Intent(activity, WalkThroughScreenActivity.class));
                activity.getClass();
                WeldevikPreferences.Companion.getShared().setCurrentStartupScreen(StartupScreen.WALKTHROUGH);
                activity.finish();
                return;
        }
    }

    /**
     * This is the entry point of the Kotlin Function1 interface. The argument must be a View, or
     * the cast throws ClassCastException, and the result is always Unit whatever the kind.
     */
    @Override
    public final Object invoke(Object value) {
        Unit unit = Unit.INSTANCE;
        switch (kind) {
            case 0:
                invoke((View) value);
                return unit;
            default:
                invoke((View) value);
                return unit;
        }
    }

    public BluetoothGuidanceClick(BluetoothGuidanceActivity activity, int i) {
        super(1);
        this.kind = i;
        this.activity = activity;
    }
}
