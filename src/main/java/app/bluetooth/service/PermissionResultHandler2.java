/*
 * Runs after a permission request with the granted flag and two string arrays, which are only
 * null-checked. Mode 0 attaches the controller as the BLE service's connection state and starts
 * AUTO_CONNECT unless a connection or a camera wait is already under way. Any other mode clears
 * the service's scanning flag and marks camera setup pending. A denied result changes nothing in
 * either mode.
 */
package app.bluetooth.service;

import kotlin.jvm.internal.Intrinsics;
import ble.BleConnectionService;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

/**
 * Permission-ku apram camera connection service command react panrom
 */
public final class PermissionResultHandler2 extends Lambda<Unit> implements Function3<Boolean, String[], String[], Unit> {
    public final int mode;
    public final CameraConnectionManager controller;

    public PermissionResultHandler2(CameraConnectionManager controller, int id) {
        // Arity 3 matches Function3, the interface through which callers reach invoke.
        super(3);
        this.mode = id;
        this.controller = controller;
    }

    public final void handlePermissionResult(boolean grantedPermissions, String[] defaultPattern, String[] privileged) {
        switch (mode) {
            case 0:
                Intrinsics.checkNotNullParameter(defaultPattern, "<anonymous parameter 1>");
                Intrinsics.checkNotNullParameter(privileged, "<anonymous parameter 2>");
                if (grantedPermissions) {
                    BleConnectionService connectionService = controller.getBleConnectionService();
                    connectionService.connectionState = controller;

                    if (!controller.connecting && !controller.waitingForCamera) {
                        controller.state = CardTouchCallback.AUTO_CONNECT;
                        controller.processState();
                    }
                }
                break;

            case 1:
            default:
                Intrinsics.checkNotNullParameter(defaultPattern, "<anonymous parameter 1>");
                Intrinsics.checkNotNullParameter(privileged, "<anonymous parameter 2>");
                if (grantedPermissions) {
                    BleConnectionService connectionService = controller.getBleConnectionService();
                    connectionService.scanning = false;
                    controller.cameraSetupPending = true;
                }
                break;
        }
    }

    @Override
    public Unit invoke(Boolean p1, String[] p2, String[] p3) {
        // Unboxing p1 throws NullPointerException if it is null.
        boolean granted = p1.booleanValue();
        handlePermissionResult(granted, p2, p3);
        return Unit.INSTANCE;
    }
}
