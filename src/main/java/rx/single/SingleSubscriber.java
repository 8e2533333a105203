/*
 * Subscriber for a single source built on DeferredResult: it keeps the upstream handle, forwards
 * errors to the DeferredResult downstream, and cancel tears down both the result and the upstream.
 */
package rx.single;

import disposal.DisposeHelper;

import handles.SubscriptionHandle;

import reactive.SingleConsumer;

import subscriptions.DeferredResult;

public final class SingleSubscriber extends DeferredResult implements SingleConsumer {
    public SubscriptionHandle upstream;

    @Override
    public final void onSubscribe(SubscriptionHandle subscription) {
        // replace decides whether the new handle is taken; only then is it stored and the
        // downstream notified.
        if (DisposeHelper.replace(this.upstream, subscription)) {
            this.upstream = subscription;
            this.downstream.onSubscribe(this);
        }

    }

    @Override
    public final void onError(Throwable empty) {
        this.downstream.onError(empty);
    }

    /**
     * Stores state 4, drops any held value and then disposes upstream; onSubscribe must have run
     * first, because upstream starts out null.
     */
    @Override
    public final void cancel() {
        this.set(4);
        this.value = null;
        this.upstream.dispose();
    }

    protected SingleSubscriber() {
        super(null);
    }

}
