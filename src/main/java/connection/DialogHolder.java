/*
 * Immutable bundle of a host object, its Window and a listener; the listener is accepted as
 * ActionLambda but stored as UnaryCallback.
 */
package connection;

import android.view.Window;

import actions.ActionLambda;

import callbacks.UnaryCallback;

import com.google.android.gms.internal.mlkit_vision_internal_vkp.k7_2;

public final class DialogHolder {
    public final k7_2 host;
    public final Window window;
    public final UnaryCallback listener;

    public DialogHolder(k7_2 host, Window win, ActionLambda listener) {
        this.host = host;
        this.window = win;
        this.listener = listener;
    }
}
