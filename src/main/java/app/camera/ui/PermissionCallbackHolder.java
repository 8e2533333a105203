/*
 * Wraps a PermissionResultHandler as the Function3 that requestCameraPermissions invokes with
 * three flags.
 */
package app.camera.ui;

import kotlin.jvm.functions.Function3;

public final class PermissionCallbackHolder {
    public final Function3 onResult;

    public PermissionCallbackHolder(PermissionResultHandler onResult) {
        this.onResult = onResult;
    }
}
