/*
 * Immutable integer point. Equality compares both coordinates, while the hash XORs them, so
 * mirrored points such as (1,2) and (2,1) share a hash.
 */
package finder2;

import text.StringFormatter;

public class Point2 {
   public final int coordX;
   public final int coordY;

   public Point2(int x, int y) {
      this.coordX = x;
      this.coordY = y;
   }

   public final boolean equals(Object object) {
      boolean result;
      if (!(object instanceof Point2)) {
         result = false;
      } else {
         Point2 otherPoint = (Point2)object;
         result = this.coordX == otherPoint.coordX && this.coordY == otherPoint.coordY;
      }

      return result;
   }

   public final int hashCode() {
      // Equal coordinates XOR to 0, so every diagonal point (n,n) hashes to 0.
      return this.coordX ^ this.coordY;
   }

   public final String toString() {
      return StringFormatter.appendAndClose(new StringBuilder().append(this.coordX).append("("), this.coordY, ')');
   }
}
