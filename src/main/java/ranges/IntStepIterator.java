/*
 * Walks an int progression from first to last inclusive by step, yielding Integer or int values,
 * and refuses removal.
 */
package ranges;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class IntStepIterator implements Iterator {
    public final int end;
    public boolean hasNext;
    public int next;
    public final int step;

    /**
     * When the range is empty for the step's direction, hasNext is cleared and next is parked at
     * end, so the first nextInt throws NoSuchElementException.
     */
    public IntStepIterator(int first, int last, int step) {
        this.step = step;
        this.end = last;
        boolean inRange;
        // A step of 0 takes the descending branch.
        if (step > 0) {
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

    /**
     * Boxes the result of nextInt as an Integer for the Iterator contract.
     */
    public final Object nextValue() {
        return this.nextInt();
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

    @Override
    public final Object next() {
        return this.nextValue();
    }

    /**
     * Iteration stops only when next equals end exactly, so last must lie a whole number of steps
     * from first. For example, 1..7 by 3 yields 1, 4 and 7, and then hasNext turns false.
     */
    public final int nextInt() {
        int value = this.next;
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
}
