/*
 * Resume state for the suspend function detectFaces on AppHelpers, holding the resumed value and
 * the label.
 */
package app.mlkit;

import app.util3.AppHelpers;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ClassifyContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final AppHelpers this$0;

    public ClassifyContinuation(AppHelpers appHelpers, Continuation continuation) {
        super(continuation);
        this.this$0 = appHelpers;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label, then calls detectFaces again with a null first argument and
        // this object as its continuation.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.detectFaces(null, this);
    }
}
