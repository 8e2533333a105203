/*
 * Subclasses supply a Random through getRandom, and nextInt2 fetches it again on every call before
 * returning its nextInt.
 */
package app.random;

import java.util.Random;

public abstract class BaseRandom extends RandomSupport {
   public abstract Random getRandom();

   public final int nextInt2() {
      return this.getRandom().nextInt();
   }
}
