/*
 * Base for long progressions whose step is fixed at 1; each iterator() call starts a fresh
 * LongStepIterator over the stored bounds.
 */
package ranges;

import java.util.Iterator;

public abstract class LongSteps implements Iterable {
    public final long first;
    public final long last;
    public final long step;

    public LongSteps(long start, long end) {
        this.first = start;
        if (start < end) {
            // Aligns the last element to the step of 1
            long endMod = end % 1L;
            long endRem = endMod < 0L ? endMod + 1L : endMod;
            long startMod = start % 1L;
            long diff = (endRem - (startMod < 0L ? startMod + 1L : startMod)) % 1L;
            // Any long modulo 1 is 0, so diff is 0 and end is kept as given.
            end -= diff < 0L ? diff + 1L : diff;
        }

        this.last = end;
        this.step = 1L;
    }

    @Override
    public final Iterator iterator() {
        return new LongStepIterator(this.first, this.last, this.step);
    }
}
