/*
 * Continuation frame for the static RetryingApiCalls.notifyAfterDelay. It keeps a cache holder and
 * mode across a suspension, and on resume stores the result.
 */
package app.sync;

import app.backup.BackupViewModelHolder;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResolveContinuation extends ContinuationImpl {
    public BackupViewModelHolder cache;
    public int mode;
    public Object result;
    public int labelBits;

    protected ResolveContinuation() {
        super(null);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // marks a resumed call for the suspend function's state machine
        this.labelBits |= Integer.MIN_VALUE;
        // Calls notifyAfterDelay again with this frame; the other arguments are 0 or null.
        return RetryingApiCalls.notifyAfterDelay(0, null, 0, this);
    }
}
