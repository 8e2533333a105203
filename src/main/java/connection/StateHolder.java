package connection;

import app.settings.handler.WindowSpy;
import app.util2.Lazies;

import lazyinit.LazyValue;

public abstract class StateHolder {

    public static final LazyValue defaultState;

    static {
        // Created on first access, not when the class loads.
        defaultState = Lazies.lazy(WindowSpy.SPY_10);
    }

}
