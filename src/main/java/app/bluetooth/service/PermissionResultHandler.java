/*
 * Kotlin function object that reacts to a permission request result by scheduling a connection to
 * the address held in its pair.
 */
package app.bluetooth.service;

import android.os.Handler;
import android.os.Looper;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class PermissionResultHandler extends Lambda<Unit> implements Function3<Boolean, String[], String[], Unit> {
    public final CameraConnectionManager $session;
    public final Pair<?, ?> item;

    public PermissionResultHandler(CameraConnectionManager cameraConnectionManager, Pair<?, ?> pair) {
        super(3);
        this.$session = cameraConnectionManager;
        this.item = pair;
    }

    @Override
    public final Unit invoke(Boolean granted, String[] permissions, String[] deniedPermissions) {
        // A denied result does nothing. On grant, connecting is set at once, and the type 1
        // connect task runs on the main thread 200 ms later, reading the address from the pair at
        // that point.
        if (granted) {
            CameraConnectionManager cameraConnectionManager = this.$session;
            cameraConnectionManager.connecting = true;
            new Handler(Looper.getMainLooper()).postDelayed(new AddressConnectTask(cameraConnectionManager, this.item, 1), 200L);
        }
        return Unit.INSTANCE;
    }
}
