/*
 * Walks a long progression from first to last inclusive by step, returning boxed Long values, and
 * refuses removal.
 */
package ranges;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class LongStepIterator implements Iterator {
    public final long end;
    public boolean hasNext;
    public long next;
    public final long step;

    /**
     * When the range is empty for the step's direction, hasNext stays false and next sits at end,
     * so the first next() throws NoSuchElementException.
     */
    public LongStepIterator(long first, long last, long step) {
        this.step = step;
        this.end = last;
        boolean inRange;
        // A step of 0 takes the descending branch.
        if (step > 0L) {
            if (first > last) {
                inRange = false;
            } else {
                inRange = true;
            }
        } else {
            if (first < last) {
                inRange = false;
            } else {
                inRange = true;
            }
        }

        this.hasNext = inRange;
        this.next = this.hasNext ? first : this.end;
    }

    public final void throwReadOnly() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final void remove() {
        this.throwReadOnly();
    }

    @Override
    public final boolean hasNext() {
        return this.hasNext;
    }

    /**
     * Iteration ends only when next equals end, so end must be a whole number of steps from first.
     * For example, 10..4 by -3 yields 10, 7 and 4; the value is returned as an autoboxed Long.
     */
    public final Object nextBoxed() {
        long value = this.next;
        if (this.next == this.end) {
            if (!this.hasNext) {
                throw new NoSuchElementException();
            }

            this.hasNext = false;
        } else {
            this.next += this.step;
        }

        return value;
    }

    @Override
    public final Object next() {
        return nextBoxed();
    }
}
