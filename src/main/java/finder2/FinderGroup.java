/*
 * Record of a group index, its raw point indices and two IndexWeight pairs that share one weight.
 * Equality and hashing use only the index, so two groups with the same index count as equal in
 * sets and maps even when their points differ.
 */
package finder2;

import geometry.IndexWeight;

public final class FinderGroup {

   public final int index;
   public final int[] pointIndices;
   public final IndexWeight[] pairs;

   public FinderGroup(int index, int first, int second, int weight, int[] rawIndices) {
      this.index = index;
      // The caller's array is stored as given, so later changes to it show up here.
      this.pointIndices = rawIndices;
      this.pairs = new IndexWeight[]{new IndexWeight(first, weight), new IndexWeight(second, weight)};
   }

   public final boolean equals(Object object) {
      boolean result;
      compare: {
         if (object instanceof FinderGroup) {
            FinderGroup other = (FinderGroup)object;
            if (this.index == other.index) {
               result = true;
               break compare;
            }
         }

         result = false;
      }

      return result;
   }

   public final int hashCode() {
      return this.index;
   }
}
