package app.util2;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.SupervisorKt;

/**
 * Contexts that long-lived scopes are built on. Each call gives a new supervisor job, so one
 * failed child coroutine does not cancel the others of the same scope.
 */
public final class CoroutineScopes {
    private CoroutineScopes() {
    }

    /** The base context of an application-wide scope (one that lives as long as the process). */
    public static CoroutineContext globalScope() {
        return SupervisorKt.SupervisorJob(null);
    }

    /** The base context of a scope owned by a screen. */
    public static CoroutineContext context() {
        return SupervisorKt.SupervisorJob(null);
    }
}
