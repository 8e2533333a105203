/*
 * Bounded single-producer single-consumer queue over an atomic array sized to the capacity rounded
 * up to a power of two. offer writes the slot and then publishes the producer index; poll reads
 * the slot at the consumer index and clears it. A null slot means free, and the producer caches a
 * look-ahead bound so that it probes ahead only now and then.
 */
package app.util.queue;

import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReferenceArray;

import xh.g_2;

public final class SpscRingBuffer extends AtomicReferenceArray implements g_2 {
    public static final Integer MAX_LOOKAHEAD_STEP = Integer.getInteger("jctools.spsc.max.lookahead.step", 4096);
    public final AtomicLong consumerIndex;
    public final int lookAheadStep;
    public final int mask;
    public final AtomicLong producerIndex;
    public long producerLookAhead;

    public SpscRingBuffer(int i) {
        // Rounds up to a power of two: 5 gives 1 << 3 = 8, and mask 7 then maps index 9 to slot 1.
        super(1 << (32 - Integer.numberOfLeadingZeros(i - 1)));
        this.producerIndex = new AtomicLong();
        this.consumerIndex = new AtomicLong();
        this.mask = length() - 1;
        this.lookAheadStep = Math.min(i / 4, MAX_LOOKAHEAD_STEP.intValue());
    }

    @Override
    public final void clear() {
        while (poll() != null || !isEmpty()) {
        }
    }

    @Override
    public final boolean isEmpty() {
        return this.producerIndex.get() == this.consumerIndex.get();
    }

    @Override
    public final boolean offer(Object obj) {
        if (obj == null) {
            throw new NullPointerException("Null is not a valid element");
        }
        AtomicLong atomicLong = this.producerIndex;
        long j = atomicLong.get();
        int i = this.mask;
        int i2 = ((int) j) & i;
        // Past the cached bound, the producer probes lookAheadStep slots ahead; if that slot is
        // free, the bound moves there, and otherwise only the current slot is checked.
        if (j >= this.producerLookAhead) {
            long j2 = j + this.lookAheadStep;
            if (get(i & ((int) j2)) == null) {
                this.producerLookAhead = j2;
            } else if (get(i2) != null) {
                return false;
            }
        }
        lazySet(i2, obj);
        atomicLong.lazySet(j + 1);
        return true;
    }

    @Override
    public final Object poll() {
        AtomicLong atomicLong = this.consumerIndex;
        long j = atomicLong.get();
        int i = ((int) j) & this.mask;
        Object obj = get(i);
        if (obj == null) {
            return null;
        }
        atomicLong.lazySet(j + 1);
        lazySet(i, null);
        return obj;
    }
}
