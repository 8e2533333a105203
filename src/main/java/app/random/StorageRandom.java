/*
 * Supplies whatever storage currently holds as the Random for BaseRandom.nextInt2, looked up on
 * each call.
 */
package app.random;

import java.util.Random;

import storage.ThreadLocalStorage;

public final class StorageRandom extends BaseRandom {
   public final ThreadLocalStorage storage = new ThreadLocalStorage(7);

   @Override
   public final Random getRandom() {
      Object value = this.storage.get();
      // A stored value that is not a Random fails here with ClassCastException.
      return (Random)value;
   }
}
