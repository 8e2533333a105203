/*
 * Closed int range first..last with step 1, where emptiness, equality and hash depend only on the
 * two endpoints.
 */
package ranges;

    public final class IntSpan extends IntSteps {

        public static final IntSpan EMPTY;

        public IntSpan(int start, int end) {
            super(start, end, 1);
        }

        /**
         * Empty spans all equal each other whatever their bounds, so 1..0 equals 5..2; non-empty
         * spans need both endpoints equal.
         */
        @Override
        public final boolean equals(Object other) {
            if (!(other instanceof IntSpan)) {
                return false;
            } else {
                return this.isEmpty() && ((IntSpan) other).isEmpty() || this.first == ((IntSpan) other).first && this.last == ((IntSpan) other).last;
            }
        }

        /**
         * Empty spans share hash -1 to stay consistent with equals; 2..5 hashes to 31*2+5 = 67.
         */
        @Override
        public final int hashCode() {
            return this.isEmpty() ? -1 : 31 * this.first + this.last;
        }

        @Override
        public final boolean isEmpty() {
            return this.first > this.last;
        }

        /**
         * Empty spans print their raw bounds, such as 1..0.
         */
        @Override
        public final String toString() {
            return this.first + ".." + this.last;
        }

        static {
            EMPTY = new IntSpan(1, 0);
        }
    }
