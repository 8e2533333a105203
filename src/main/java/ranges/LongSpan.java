/*
 * Closed long range with step 1, compared and hashed by its endpoints; any span with first > last
 * is empty.
 */
package ranges;

public final class LongSpan extends LongSteps {

    static {
        new LongSpan(1L, 0L);
    }

    public LongSpan(long start, long end) {
        super(start, end);
    }

    /**
     * Gives the one-element span 0..0.
     */
    protected LongSpan() {
        super(0L, 0L);
    }

    /**
     * Two empty spans are equal whatever their bounds; otherwise both endpoints must match.
     */
    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof LongSpan)) {
            return false;
        } else {
            LongSpan range = (LongSpan) other;
            if (this.first > this.last && range.first > range.last) {
                return true;
            }

            return this.first == range.first && this.last == range.last;
        }
    }

    /**
     * Each endpoint is folded to 32 bits by XORing its two halves (>>> binds tighter than ^), then
     * the two are combined as 31*a+b. So 0..1 gives 1, and every empty span gives -1.
     */
    @Override
    public final int hashCode() {
        long magic = 31;
        long hash;
        if (this.first > this.last) {
            hash = -1L;
        } else {
            hash = magic * (this.first ^ this.first >>> 32) + (this.last ^ this.last >>> 32);
        }

        return (int) hash;
    }

    /**
     * Empty spans print their raw bounds, such as 1..0.
     */
    @Override
    public final String toString() {
        return this.first + ".." + this.last;
    }

}
