package app.camera.ui;

import zi.q;

/**
 * Wraps the three-flag handler that receives a permission request's outcome.
 */
public final class PermissionCallbackHolder {
    public final q onResult;

    public PermissionCallbackHolder(PermissionResultHandler onResult) {
        this.onResult = onResult;
    }
}
