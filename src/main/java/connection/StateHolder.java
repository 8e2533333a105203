/*
 * Holds a default state created lazily by WindowSpy.SPY_10 on first access, using Kotlin's
 * synchronized lazy.
 */
package connection;

import app.settings.handler.WindowSpy;
import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class StateHolder {

    public static final Lazy defaultState;

    static {
        defaultState = LazyKt.lazy(WindowSpy.SPY_10);
    }

}
