package app.camera.ui;

import aj.i_2;

import common.ListConverter;

import app.dialog2.m_2;

import java.io.Serializable;

import oi.k_2;

import zi.q;

/**
 * Handles (granted, denied, unrequested) flags. permission must be a String when kind is 0 and a
 * String[] otherwise.
 */
public final class PermissionResultHandler extends i_2 implements q {

    public final zi.a_2 onAllGranted;
    public final m_2 host;
    public final Serializable permission;
    public final zi.a_2 onShowRationale;
    public final int kind;

    public PermissionResultHandler(zi.a_2 onAllGranted, m_2 host, Serializable permission, zi.a_2 onShowRationale, int kind) {
        super(3);
        this.kind = kind;
        this.onAllGranted = onAllGranted;
        this.host = host;
        this.permission = permission;
        this.onShowRationale = onShowRationale;
    }

    /**
     * Flags are tested in the order unrequested, denied, granted, and only the first true one
     * acts. A call with (true, false, false) therefore runs onShowRationale.
     */
    public final void invoke(boolean granted, boolean denied, boolean unrequested) {
        switch (this.kind) {
            case 0: {
                zi.a_2 onAllGranted = this.onAllGranted;
                m_2 host = this.host;
                Object permission = this.permission;
                zi.a_2 onShowRationale = this.onShowRationale;
                if (unrequested) {
                    onAllGranted.invoke();
                } else if (denied) {
                    int unused = CameraFragment.REQUEST_CODE;
                    ListConverter.showDialog(host, lb.b_2.a((String) permission, "android.permission.CAMERA"));
                } else if (granted) {
                    onShowRationale.invoke();
                } else {
                    onAllGranted.invoke();
                }
                return;
            }
            default: {
                zi.a_2 onAllGranted = this.onAllGranted;
                m_2 host = this.host;
                Object permission = this.permission;
                zi.a_2 onShowRationale = this.onShowRationale;
                if (unrequested) {
                    onAllGranted.invoke();
                } else if (denied) {
                    int unused = CameraFragment.REQUEST_CODE;
                    // Casting to String[] throws ClassCastException if a non-zero kind was built
                    // with a single String.
                    ListConverter.showDialog(host, k_2.p("android.permission.CAMERA", (String[]) permission));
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
                return ni.k_2.a;
            default:
                invoke(((Boolean) granted).booleanValue(), ((Boolean) denied).booleanValue(), ((Boolean) unrequested).booleanValue());
                return ni.k_2.a;
        }
    }
}
