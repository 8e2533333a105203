package app.factory;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Shared callbacks for requests whose outcome needs no handling of its own. */
public final class DefaultCallbacks {
    private DefaultCallbacks() {
    }

    /**
     * A refused permission: nothing more happens, the screen stays as it is and the system
     * settings remain the way to grant it later.
     */
    public static final Function0<Unit> ON_DENIED = () -> Unit.INSTANCE;
}
