/*
 * Continuation frame for SnsTaskLauncher.postSns: on resume it keeps the result and calls postSns
 * again with this frame.
 */
package app.sync;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ClearEntryContinuation extends ContinuationImpl {
    public Object result;
    public int labelBits;
    public final SnsTaskLauncher owner;

    public ClearEntryContinuation(SnsTaskLauncher snsTaskLauncher, Continuation continuation) {
        super(continuation);
        this.owner = snsTaskLauncher;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // marks a resumed call for the suspend function's state machine
        this.labelBits |= Integer.MIN_VALUE;
        // Only this frame carries state into the call; the other arguments are null and 0, and
        // postSns's return value goes straight back to the coroutine machinery.
        return this.owner.postSns(null, 0, this);
    }
}
