/*
 * Sends nextInt to the shared implRandom that RandomSupport chooses.
 */
package app.random;

import java.io.Serializable;

public final class DelegatingRandom extends RandomSupport implements Serializable {
   /**
    * The argument is neither stored nor used.
    */
   public DelegatingRandom(int ignored) {
   }

   public final int nextInt() {
      return implRandom.nextInt2();
   }
}
