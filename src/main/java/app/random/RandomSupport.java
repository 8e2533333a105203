/*
 * Holds defaultRandom and chooses implRandom once, at class initialization, from Config.apiLevel.
 */
package app.random;

import platform.Config;

import platformrandom.RandomImpl;

public abstract class RandomSupport {
   /**
    * This is created before implRandom is assigned, which works because DelegatingRandom reads
    * implRandom only inside nextInt.
    */
   public static final DelegatingRandom defaultRandom = new DelegatingRandom(0);
   public static final BaseRandom implRandom;

   static {
      Integer apiLevel = Config.apiLevel;
      boolean useImpl = true;
      // A null level counts as new enough, so null or 34 selects RandomImpl and 33 selects
      // StorageRandom.
      if (apiLevel != null) {
         if (apiLevel < 34) {
            useImpl = false;
         }
      }

      BaseRandom selected;
      if (useImpl) {
         selected = new RandomImpl();
      } else {
         selected = new StorageRandom();
      }

      implRandom = selected;
   }
}
