/*
 * Continuation frame for RetryingApiCalls.uploadFileWithRetry. Its fields keep the file, name,
 * callback, source instance and index across a suspension, and invokeSuspend stores each resumed
 * result.
 */
package app.sync;

import java.io.File;

import callback.ValueCallback;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FileCopyContinuation extends ContinuationImpl {
    public int index;
    public ValueCallback entry;
    public final RetryingApiCalls owner;
    public File file;
    public RetryingApiCalls source;
    public String name;
    public Object result;
    public int labelBits;

    public FileCopyContinuation(RetryingApiCalls retryingApiCalls, Continuation continuation) {
        super(continuation);
        this.owner = retryingApiCalls;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // marks a resumed call for the suspend function's state machine
        this.labelBits |= Integer.MIN_VALUE;
        // Calls uploadFileWithRetry again with this frame as the last argument; the other
        // arguments are null or 0.
        return this.owner.uploadFileWithRetry(null, null, 0, null, this);
    }
}
