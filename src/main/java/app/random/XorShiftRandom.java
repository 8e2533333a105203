/*
 * Keeps five int words and an additive counter. Each nextInt moves the words down one place,
 * builds a new last word from the dropped first word and the old last word, and returns that word
 * plus the counter.
 */
package app.random;

import java.io.Serializable;

public final class XorShiftRandom extends RandomSupport implements Serializable {
   public int state0;
   public int state1;
   public int state4;
   public int state2 = 0;
   public int state3 = 0;
   public int counter = 0;

   public XorShiftRandom(int seed) {
      this.state0 = 10;
      this.state1 = seed;
      this.state4 = -11;
      // For seed 100, 100 >>> 4 is 6, and 6 ^ 10240 is 10246.
      this.counter = seed >>> 4 ^ 10240;
      boolean nonZero;
      if ((seed | 10 | 0 | 0 | -11) != 0) {
         nonZero = true;
      } else {
         nonZero = false;
      }

      if (nonZero) {
         // discard the first outputs to mix the initial state
         for (int i = 0; i < 64; ++i) {
            this.nextInt();
         }

      } else {
         throw new IllegalArgumentException("Initial state must have at least one non-zero element.".toString());
      }
   }

   public final int nextInt() {
      int first = this.state0;
      // The unsigned shift keeps sign bits from spreading. With seed 100 the first call gives
      // mixed 8, new state4 189, counter 372683 and result 372872. The int addition wraps on
      // overflow.
      int mixed = first ^ first >>> 2;
      this.state0 = this.state1;
      this.state1 = this.state2;
      this.state2 = this.state3;
      int last = this.state4;
      this.state3 = last;
      return (this.state4 = mixed ^ mixed << 1 ^ last ^ last << 4) + (this.counter += 362437);
   }
}
