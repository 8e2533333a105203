/*
 * Turns the three flags from requestCameraPermissions into one of two actions or a settings
 * dialog. kind selects how the stored permission is read: 0 treats it as one String, and any other
 * value treats it as a String array. In both cases the dialog flag is whether that value includes
 * android.permission.CAMERA. The Object overload is the Function3 entry point: it unboxes the
 * three Booleans, so null arguments throw, and it returns Unit.
 */
package app.camera.ui;

import kotlin.jvm.internal.Lambda;


import androidx.fragment.app.FragmentActivity;

import java.io.Serializable;

import kotlin.collections.ArraysKt;

import kotlin.jvm.functions.Function3;

public final class PermissionResultHandler extends Lambda implements Function3 {

    public final kotlin.jvm.functions.Function0 onAllGranted;
    public final FragmentActivity host;
    public final Serializable permission;
    public final kotlin.jvm.functions.Function0 onShowRationale;
    public final int kind;

    public PermissionResultHandler(kotlin.jvm.functions.Function0 onAllGranted, FragmentActivity host, Serializable permission, kotlin.jvm.functions.Function0 onShowRationale, int kind) {
        super(3);
        this.kind = kind;
        this.onAllGranted = onAllGranted;
        this.host = host;
        this.permission = permission;
        this.onShowRationale = onShowRationale;
    }

    /**
     * Flags are checked in the order unrequested, denied, granted, so the first true one wins;
     * e.g. (true, true, false) shows the dialog and never runs onShowRationale.
     */
    public final void invoke(boolean granted, boolean denied, boolean unrequested) {
        switch (this.kind) {
            case 0: {
                kotlin.jvm.functions.Function0 onAllGranted = this.onAllGranted;
                FragmentActivity host = this.host;
                Object permission = this.permission;
                kotlin.jvm.functions.Function0 onShowRationale = this.onShowRationale;
                // requestCameraPermissions itself passes false as the third flag on every path, so
                // from there only denied and granted decide.
                if (unrequested) {
                    onAllGranted.invoke();
                } else if (denied) {
                    int unused = CameraFragment.REQUEST_CODE;
                    PermissionSettings.showDialog(host, kotlin.jvm.internal.Intrinsics.areEqual((String) permission, "android.permission.CAMERA"));
                } else if (granted) {
                    onShowRationale.invoke();
                } else {
                    // Only kind 0 acts when all flags are false, as for request code 104; other
                    // kinds then do nothing.
                    onAllGranted.invoke();
                }
                return;
            }
            default: {
                kotlin.jvm.functions.Function0 onAllGranted = this.onAllGranted;
                FragmentActivity host = this.host;
                Object permission = this.permission;
                kotlin.jvm.functions.Function0 onShowRationale = this.onShowRationale;
                if (unrequested) {
                    onAllGranted.invoke();
                } else if (denied) {
                    int unused = CameraFragment.REQUEST_CODE;
                    // A permission that is not a String array throws ClassCastException here, so
                    // kind must match what was stored.
                    PermissionSettings.showDialog(host, ArraysKt.contains((String[]) permission, "android.permission.CAMERA"));
                } else if (granted) {
                    onShowRationale.invoke();
                }
                return;
            }
        }
    }

    @Override
    public final Object invoke(Object granted, Object denied, Object unrequested) {
        switch (this.kind) {
            case 0:
                invoke(((Boolean) granted).booleanValue(), ((Boolean) denied).booleanValue(), ((Boolean) unrequested).booleanValue());
                return kotlin.Unit.INSTANCE;
            default:
                invoke(((Boolean) granted).booleanValue(), ((Boolean) denied).booleanValue(), ((Boolean) unrequested).booleanValue());
                return kotlin.Unit.INSTANCE;
        }
    }
}
