/*
 * Resume state for AppHelpers.labelImage, holding the resumed value, the label and a list of
 * items.
 */
package app.mlkit;

import app.util3.AppHelpers;

import java.util.ArrayList;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResetContinuation extends ContinuationImpl {
    public ArrayList items;
    public Object result;
    public int label;
    public final AppHelpers this$0;

    public ResetContinuation(AppHelpers appHelpers, Continuation continuation) {
        super(continuation);
        this.this$0 = appHelpers;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label, then calls labelImage again with a null first argument and
        // this object as the continuation.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.labelImage(null, this);
    }
}
