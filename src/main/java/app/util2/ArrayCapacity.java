package app.util2;

public abstract class ArrayCapacity {
  // Grows by half plus one; if that is still too small, jumps to the next power of two.
  public static int newCapacity(int oldCapacity, int minCapacity) {
    // A negative minimum means the requested size overflowed int.
    if (minCapacity < 0) {
      throw new AssertionError("cannot store more than MAX_VALUE elements");
    }
    // Example: 10 grows to 16.
    int newCapacity = oldCapacity + (oldCapacity >> 1) + 1;
    if (newCapacity < minCapacity) {
      // Example: old 10 with minimum 40 gives highestOneBit(39) = 32, doubled to 64.
      newCapacity = Integer.highestOneBit(minCapacity - 1);
      newCapacity <<= 1;
    }
    // Overflow past int range is clamped to Integer.MAX_VALUE.
    if (newCapacity < 0) {
      newCapacity = Integer.MAX_VALUE;
    }
    return newCapacity;
  }
}
