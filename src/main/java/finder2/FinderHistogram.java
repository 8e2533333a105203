/*
 * Abstract histogram base that adds fixed-size work arrays and static helpers for a four-count run
 * pattern. decrementMinimum and incrementMaximum adjust the count whose weight is lowest or
 * highest, and isFinderRatio tests whether four counts have the expected proportions. The helpers
 * use only the arrays passed to them, not the instance fields.
 */
package finder2;

import reader.BaseHistogram;

public abstract class FinderHistogram extends BaseHistogram {
   public final int[] stateCounts = new int[4];
   public final int[] histogram = new int[8];
   public final float[] stateWeights = new float[4];
   public final float[] stateCentres = new float[4];
   /**
    * Half of histogram's eight entries, so four.
    */
   public final int[] stripHistogram = new int[histogram.length / 2];
   public final int[] stripPositions = new int[histogram.length / 2];

   public static void decrementMinimum(int[] states, float[] stateWeights) {
      int minIndex = 0;
      float minWeight = stateWeights[0];

      // Because the comparison is strict, a tie keeps the earliest index. stateWeights needs at
      // least as many entries as states.
      for(int i = 1; i < states.length; ++i) {
         float weight = stateWeights[i];
         if (weight < minWeight) {
            minWeight = weight;
            minIndex = i;
         }
      }

      states[minIndex]--;
   }

   public static void incrementMaximum(int[] states, float[] stateWeights) {
      int maxIndex = 0;
      float maxWeight = stateWeights[0];

      for(int i = 1; i < states.length; ++i) {
         float weight = stateWeights[i];
         if (weight > maxWeight) {
            maxWeight = weight;
            maxIndex = i;
         }
      }

      states[maxIndex]++;
   }

   // The first two counts must make up a share of the total within the accepted range,
   // and no count may be ten or more times the smallest one.
   public static boolean isFinderRatio(int[] sequence) {
      int whiteCount = sequence[0] + sequence[1];
      // Example: counts 10, 10, 2, 2 give 20/24 ≈ 0.833, which is inside the range. All zeros give
      // NaN, which fails both comparisons and returns false.
      float ratio = (float)whiteCount / (float)(whiteCount + sequence[2] + sequence[3]);
      if (ratio >= 0.7916667F && ratio <= 0.89285713F) {
         int maximum = Integer.MIN_VALUE;
         int minimum = Integer.MAX_VALUE;

         for(int value : sequence) {
            if (value > maximum) {
               maximum = value;
            }

            if (value < minimum) {
               minimum = value;
            }
         }

         // For 10, 10, 2, 2 the check is 10 < 20, which passes. A maximum of exactly ten times the
         // minimum fails, and so does any zero count.
         if (maximum < minimum * 10) {
            return true;
         }
      }

      return false;
   }
}
