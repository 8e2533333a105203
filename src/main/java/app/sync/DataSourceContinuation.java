/*
 * Continuation frame for RetryingApiCalls.callWithRetry. Its public fields keep the callback, key,
 * source instance and index across a suspension, and invokeSuspend stores the resumed result.
 */
package app.sync;

import callback.ValueCallback;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DataSourceContinuation extends ContinuationImpl {
    public ValueCallback entry;
    public String key;
    public final RetryingApiCalls owner;
    public RetryingApiCalls source;
    public int index;
    public Object result;
    public int labelBits;

    public DataSourceContinuation(RetryingApiCalls retryingApiCalls, Continuation continuation) {
        super(continuation);
        this.owner = retryingApiCalls;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // marks a resumed call for the suspend function's state machine
        this.labelBits |= Integer.MIN_VALUE;
        // Calls callWithRetry again with this frame; the other arguments are null and 0, and the
        // saved fields carry the real values.
        return this.owner.callWithRetry(null, 0, null, this);
    }
}
