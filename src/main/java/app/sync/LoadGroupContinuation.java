/*
 * Continuation frame for the static RetryingApiCalls.notifyWithToken. It keeps a group, name and
 * type across a suspension, and on resume stores the result and calls the method again.
 */
package app.sync;

import app.printing.jobs.ViewModelHolder;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadGroupContinuation extends ContinuationImpl {
    public ViewModelHolder group;
    public String name;
    public int type;
    public Object result;
    public int labelBits;

    protected LoadGroupContinuation() {
        // No parent continuation is given to the superclass.
        super(null);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // marks a resumed call for the suspend function's state machine
        this.labelBits |= Integer.MIN_VALUE;
        return RetryingApiCalls.notifyWithToken(0, null, null, 0, this);
    }
}
