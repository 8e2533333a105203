/*
 * Single that subscribes its source through a new SingleDelegate referring back to this wrapper,
 * with the delegate's kind chosen by mode.
 */
package rx.single;

import app.callback.ValueCallback;

import observers.SingleDelegate;

import reactive.SingleConsumer;
import reactive.SingleProducer;

public final class SingleWrapper
extends SingleProducer {
    public final int mode;
    public final ValueCallback mapper;
    public final SingleProducer source;

    public SingleWrapper(SingleProducer source, ValueCallback mapper, int mode) {
        this.mode = mode;
        this.source = source;
        this.mapper = mapper;
    }

    /**
     * Mode 0 uses delegate kind 1, and every other mode, negatives included, uses kind 2; each
     * subscriber gets its own delegate.
     */
    @Override
    public final void subscribeActual(SingleConsumer downstream) {
        switch (this.mode) {
            default:
                this.source.subscribe(new SingleDelegate(this, downstream, 2));
                return;

            case 0:
                this.source.subscribe(new SingleDelegate(this, downstream, 1));
        }
    }
}
