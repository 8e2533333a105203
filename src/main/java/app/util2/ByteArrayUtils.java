/*
 * Bounds helpers for byte arrays. regionMatches compares two ranges byte by byte, and
 * checkOffsetAndCount checks a range against a size.
 */
package app.util2;

import kotlin.jvm.internal.Intrinsics;

public abstract class ByteArrayUtils {
  public static final boolean regionMatches(int aOffset, int bOffset, int byteCount, byte[] a, byte[] b) {
    Intrinsics.checkNotNullParameter(a, "a");
    Intrinsics.checkNotNullParameter(b, "b");
    // A byteCount of zero or less matches at once, and an index past either array's end throws
    // ArrayIndexOutOfBoundsException.
    for(int i = 0; i < byteCount; ++i) {
      if(a[i + aOffset] != b[i + bOffset]) {
        return false;
      }
    }
    return true;
  }

  public static final void checkOffsetAndCount(long size, long offset, long byteCount) {
    // The OR of offset and byteCount is negative if either one is, and comparing size - offset
    // avoids overflowing offset + byteCount; size 10, offset 4, byteCount 7 gives 6 < 7 and
    // throws.
    if((offset | byteCount) < 0L || offset > size || size - offset < byteCount) {
      throw new ArrayIndexOutOfBoundsException("size=" + size + " offset=" + offset + " byteCount=" + byteCount);
    }
  }
}
