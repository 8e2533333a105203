/*
 * Continuation frame for the static RetryingApiCalls.retryUploadFiles. It keeps the cache,
 * entries, name, mode, count and offset across suspensions, and on resume stores the result.
 */
package app.sync;

import java.util.List;

import app.backup.UploadBatchParams;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadPageContinuation extends ContinuationImpl {
    public UploadBatchParams cache;
    public int count;
    public List entries;
    public int mode;
    public String name;
    public int offset;
    public Object result;
    public int labelBits;

    protected LoadPageContinuation() {
        super(null);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // marks a resumed call for the suspend function's state machine
        this.labelBits |= Integer.MIN_VALUE;
        // Calls retryUploadFiles again with this frame; every other argument is null or 0.
        return RetryingApiCalls.retryUploadFiles(0, null, null, null, 0, 0, 0, this);
    }
}
