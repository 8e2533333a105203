/*
 * Continuation frame for SmartPhoneRegistrar.registerWithRetry: on resume it keeps the result and
 * calls that method again with this frame.
 */
package app.sync;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReloadContinuation extends ContinuationImpl {
    public Object result;
    public int labelBits;
    public final SmartPhoneRegistrar owner;

    public ReloadContinuation(SmartPhoneRegistrar smartPhoneRegistrar, Continuation continuation) {
        super(continuation);
        this.owner = smartPhoneRegistrar;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // marks a resumed call for the suspend function's state machine
        this.labelBits |= Integer.MIN_VALUE;
        // The 0 argument carries no data here; the call depends on the result and labelBits stored
        // in this frame.
        return this.owner.registerWithRetry(0, this);
    }
}
