/*
 * Single that completes every subscription at once with its stored Boolean value.
 */
package rx.single;

import disposal.EmptyHandle;

import reactive.SingleConsumer;
import reactive.SingleProducer;

public final class ConstantSingle extends SingleProducer {
    public final Object value;

    public ConstantSingle(Boolean value) {
        this.value = value;
    }

    /**
     * Delivery happens synchronously on the subscribing thread: an empty handle comes first, then
     * onSuccess, and there is nothing to dispose.
     */
    @Override
    public final void subscribeActual(SingleConsumer observer) {
        observer.onSubscribe(EmptyHandle.INSTANCE);
        observer.onSuccess(this.value);
    }
}
