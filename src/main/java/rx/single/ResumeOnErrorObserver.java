/*
 * Single observer that passes success straight through and, on error, switches the downstream to a
 * fallback single that resumeFunction picks from the error. The AtomicReference base holds the
 * upstream handle, and the downstream receives this object as its handle, so dispose() reaches
 * whatever upstream is stored.
 */
package rx.single;

import io.reactivex.functions.Function;
import app.util2.FatalErrors;
import app.util2.Requires;

import disposal.DisposeHelper;

import handles.SubscriptionHandle;

import io.reactivex.exceptions.CompositeException;

import java.util.concurrent.atomic.AtomicReference;

import observers.SingleDelegate;

import reactive.SingleConsumer;
import reactive.SingleProducer;

public final class ResumeOnErrorObserver extends AtomicReference implements SingleConsumer, SubscriptionHandle {
    public final SingleConsumer downstream;
    public final Function resumeFunction;

    public ResumeOnErrorObserver(SingleConsumer singleObserver, Function mapFunction) {
        this.downstream = singleObserver;
        this.resumeFunction = mapFunction;
    }

    /**
     * setOnce accepts only the first handle, and the downstream hears of the subscription only
     * when that succeeds.
     */
    @Override
    public final void onSubscribe(SubscriptionHandle subscription) {
        if (DisposeHelper.setOnce(this, subscription)) {
            this.downstream.onSubscribe(this);
        }

    }

    @Override
    public final void onSuccess(Object t) {
        this.downstream.onSuccess(t);
    }

    /**
     * If the function throws, or requireNonNull rejects a null result, the downstream gets a
     * CompositeException holding the original error and the new one; throwIfFatal sees the new
     * error first.
     */
    @Override
    public final void onError(Throwable ex) {
        SingleConsumer observer = this.downstream;

        SingleProducer next;
        try {
            Object result = this.resumeFunction.apply(ex);
            Requires.requireNonNull(result, "The nextFunction returned a null SingleSource.");
            next = (SingleProducer) result;
        } catch (Throwable nextEx) {
            FatalErrors.throwIfFatal(nextEx);
            observer.onError(new CompositeException(new Throwable[]{ex, nextEx}));
            return;
        }

        // The fallback reports to the same downstream through a SingleDelegate of kind 0 built
        // with this object.
        next.subscribe(new SingleDelegate(this, observer, 0));
    }

    @Override
    public final void dispose() {
        DisposeHelper.dispose(this);
    }

}
