/*
 * Confirms candidate QR finder-pattern centers found on a horizontal scan and keeps a list of
 * confirmed centers. A caller that has seen set, clear, set, clear, set runs in row y, ending
 * before column x, passes the five run lengths to handlePossibleCenter. It re-measures the
 * candidate vertically, horizontally and diagonally, then averages it into a nearby stored center
 * or appends a new one and notifies the callback. hasValidCenters judges whether repeatedly
 * confirmed centers agree on module size. Every cross-check writes into the shared stateCount
 * array, so calls on one instance must not overlap.
 */
package finder;

import app.barcode.DecoderState;

import scanner.PatternCallback;

import java.util.ArrayList;

/**
 * This class attempts to find finder patterns in a QR Code. Finder patterns are the square
 * markers at three corners of a QR Code.
 */
public final class PatternFinder {

  public static final FinderSettings defaults = new FinderSettings();

  public final DecoderState bitMatrix;
  /**
   * Holds FinderPattern entries. Each entry's count records how many confirmations were averaged
   * into it.
   */
  public final ArrayList possibleCenters;
  /**
   * Scratch run-length buffer that each cross-check in handlePossibleCenter overwrites. Index 2 is
   * the middle run, and indexes 0 and 4 are the outer runs.
   */
  public final int[] stateCount;

  public boolean dirty;
  public final PatternCallback resultCallback;

  public PatternFinder(DecoderState bitMatrix, PatternCallback resultCallback) {
    this.bitMatrix = bitMatrix;
    this.possibleCenters = new ArrayList<>();
    this.stateCount = new int[5];
    this.resultCallback = resultCallback;
  }

  /**
   * Returns the middle of the center run, given the index one past the end of the last run. For
   * counts 1,1,3,1,1 ending at 10, the center run covers pixels 5 to 7, and 10 - 1 - 1 - 3/2 gives
   * 6.5, midway between that run's edges at 5 and 8.
   */
  public static float centerFromEnd(int[] stateCount, int end) {
    return (float) (end - stateCount[4] - stateCount[3]) - stateCount[2] / 2.0f;
  }

  public static void clearCounts(int[] counts) {
    for (int i = 0; i < counts.length; i++) {
      counts[i] = 0;
    }
  }

  /**
   * Accepts five runs close to 1:1:3:1:1 proportions. Every run must be non-zero, the total must
   * be at least 7, and each run may miss its expected size by less than half a module. For
   * 2,2,6,2,2 the module is 14/7 = 2 and every run fits. For 1,2,3,1,1 the module is 8/7 ≈ 1.14,
   * and the second run misses by 0.86, above the 0.57 limit, so the check fails.
   */
  public static boolean checkRatio(int[] stateCount) {
    int totalFinderSize = 0;
    for (int i = 0; i < 5; i++) {
      int count = stateCount[i];
      if (count == 0) {
        return false;
      }
      totalFinderSize += count;
    }
    if (totalFinderSize < 7) {
      return false;
    }
    float moduleSize = totalFinderSize / 7.0f;
    float maxVariance = moduleSize / 2.0f;
    // Allow less than 50% variance from 1-1-3-1-1 proportions
    return Math.abs(moduleSize - stateCount[0]) < maxVariance
        && Math.abs(moduleSize - stateCount[1]) < maxVariance
        && Math.abs(3.0f * moduleSize - stateCount[2]) < 3 * maxVariance
        && Math.abs(moduleSize - stateCount[3]) < maxVariance
        && Math.abs(moduleSize - stateCount[4]) < maxVariance;
  }

  /**
   * Returns true when the candidate passes all three cross-checks, whether it was merged or added,
   * and false otherwise. stateCount holds the horizontal run lengths, and x is the column just
   * past the last run.
   */
  public final boolean handlePossibleCenter(int y, int x, int[] stateCount) {
    // Pixel width of the horizontal pattern. The vertical and horizontal re-scans are compared
    // against this total, and it sets the module size.
    int totalModuleSize = stateCount[0] + stateCount[1] + stateCount[2] + stateCount[3] + stateCount[4];

    int centerX = (int) centerFromEnd(stateCount, x);
    int stateCountSecondElement = stateCount[2];
    DecoderState bitMatrix = this.bitMatrix;
    int height = bitMatrix.height;
    int[] tempStateCountArray = this.stateCount;

    // Cross-check vertically through the candidate column
    clearCounts(tempStateCountArray);
    // Walks up from row y while cells are set, then through the clear run and the set run above
    // it. The outer runs are capped by the horizontal center run length, so an overlong run ends
    // the walk, and running off the top leaves centerY as NaN.
    int row = y;
    while (row >= 0 && bitMatrix.get(centerX, row)) {
      tempStateCountArray[2]++;
      row--;
    }
    float centerY = Float.NaN;
    if (row >= 0) {
      while (row >= 0 && !bitMatrix.get(centerX, row)) {
        if (tempStateCountArray[1] > stateCountSecondElement) {
          break;
        }
        tempStateCountArray[1]++;
        row--;
      }
      if (row >= 0 && tempStateCountArray[1] <= stateCountSecondElement) {
        while (row >= 0 && bitMatrix.get(centerX, row)) {
          if (tempStateCountArray[0] > stateCountSecondElement) {
            break;
          }
          tempStateCountArray[0]++;
          row--;
        }
        if (tempStateCountArray[0] <= stateCountSecondElement) {
          // Restarts below row y, because row y was already counted in the center run.
          row = y + 1;
          while (row < height && bitMatrix.get(centerX, row)) {
            tempStateCountArray[2]++;
            row++;
          }
          if (row != height) {
            while (row < height && !bitMatrix.get(centerX, row)) {
              if (tempStateCountArray[3] >= stateCountSecondElement) {
                break;
              }
              tempStateCountArray[3]++;
              row++;
            }
            if (row != height && tempStateCountArray[3] < stateCountSecondElement) {
              while (row < height && bitMatrix.get(centerX, row)) {
                if (tempStateCountArray[4] >= stateCountSecondElement) {
                  break;
                }
                tempStateCountArray[4]++;
                row++;
              }
              // The vertical total must be within 40% of the horizontal one. With a horizontal
              // total of 14, five times the difference must stay under 28, so vertical totals from
              // 9 to 19 go on to the ratio test.
              if (tempStateCountArray[4] < stateCountSecondElement
                  && Math.abs(tempStateCountArray[0] + tempStateCountArray[1] + tempStateCountArray[2]
                          + tempStateCountArray[3] + tempStateCountArray[4] - totalModuleSize) * 5
                      < totalModuleSize * 2
                  && checkRatio(tempStateCountArray)) {
                centerY = centerFromEnd(tempStateCountArray, row);
              }
            }
          }
        }
      }
    }

    if (!Float.isNaN(centerY)) {
      // Cross-check horizontally through the found row
      int centerRow = (int) centerY;
      // Caps the outer runs by the original horizontal center run, not by the vertical one just
      // measured.
      int maxCount = stateCount[2];
      clearCounts(tempStateCountArray);
      int column = centerX;
      while (column >= 0 && bitMatrix.get(column, centerRow)) {
        tempStateCountArray[2]++;
        column--;
      }
      int width = bitMatrix.width;
      float refinedCenterX = Float.NaN;
      if (column >= 0) {
        while (column >= 0 && !bitMatrix.get(column, centerRow)) {
          if (tempStateCountArray[1] > maxCount) {
            break;
          }
          tempStateCountArray[1]++;
          column--;
        }
        if (column >= 0 && tempStateCountArray[1] <= maxCount) {
          while (column >= 0 && bitMatrix.get(column, centerRow)) {
            if (tempStateCountArray[0] > maxCount) {
              break;
            }
            tempStateCountArray[0]++;
            column--;
          }
          if (tempStateCountArray[0] <= maxCount) {
            column = centerX + 1;
            while (column < width && bitMatrix.get(column, centerRow)) {
              tempStateCountArray[2]++;
              column++;
            }
            if (column != width) {
              while (column < width && !bitMatrix.get(column, centerRow)) {
                if (tempStateCountArray[3] >= maxCount) {
                  break;
                }
                tempStateCountArray[3]++;
                column++;
              }
              if (column != width && tempStateCountArray[3] < maxCount) {
                while (column < width && bitMatrix.get(column, centerRow)) {
                  if (tempStateCountArray[4] >= maxCount) {
                    break;
                  }
                  tempStateCountArray[4]++;
                  column++;
                }
                // The horizontal re-scan must match the original total more closely, within 20%:
                // with a total of 14, a difference of at most 2 passes.
                if (tempStateCountArray[4] < maxCount
                    && Math.abs(tempStateCountArray[0] + tempStateCountArray[1] + tempStateCountArray[2]
                            + tempStateCountArray[3] + tempStateCountArray[4] - totalModuleSize) * 5
                        < totalModuleSize
                    && checkRatio(tempStateCountArray)) {
                  refinedCenterX = centerFromEnd(tempStateCountArray, column);
                }
              }
            }
          }
        }
      }

      if (!Float.isNaN(refinedCenterX)) {
        // Cross-check along the diagonal through the center
        int centerColumn = (int) refinedCenterX;
        clearCounts(tempStateCountArray);
        int offset = 0;
        // Counts up-left from the center, including the center cell, while staying inside the
        // matrix. Unlike the straight scans, these runs have no length caps.
        while (centerRow >= offset && centerColumn >= offset
            && bitMatrix.get(centerColumn - offset, centerRow - offset)) {
          tempStateCountArray[2]++;
          offset++;
        }
        boolean diagonalConfirmed = false;
        if (tempStateCountArray[2] != 0) {
          while (centerRow >= offset && centerColumn >= offset
              && !bitMatrix.get(centerColumn - offset, centerRow - offset)) {
            tempStateCountArray[1]++;
            offset++;
          }
          if (tempStateCountArray[1] != 0) {
            while (centerRow >= offset && centerColumn >= offset
                && bitMatrix.get(centerColumn - offset, centerRow - offset)) {
              tempStateCountArray[0]++;
              offset++;
            }
            if (tempStateCountArray[0] != 0) {
              // Starts at 1 because the center cell was already counted going up-left.
              int step = 1;
              while (centerRow + step < height && centerColumn + step < width
                  && bitMatrix.get(centerColumn + step, centerRow + step)) {
                tempStateCountArray[2]++;
                step++;
              }
              while (centerRow + step < height && centerColumn + step < width
                  && !bitMatrix.get(centerColumn + step, centerRow + step)) {
                tempStateCountArray[3]++;
                step++;
              }
              if (tempStateCountArray[3] != 0) {
                while (centerRow + step < height && centerColumn + step < width
                    && bitMatrix.get(centerColumn + step, centerRow + step)) {
                  tempStateCountArray[4]++;
                  step++;
                }
                if (tempStateCountArray[4] != 0) {
                  int total = 0;
                  boolean allNonZero = true;
                  for (int i = 0; i < 5; i++) {
                    int count = tempStateCountArray[i];
                    if (count == 0) {
                      allNonZero = false;
                      break;
                    }
                    total += count;
                  }
                  if (allNonZero && total >= 7) {
                    float moduleSize = total / 7.0f;
                    // The diagonal tolerance is looser than in checkRatio: about three quarters of
                    // a module instead of half.
                    float maxVariance = moduleSize / 1.333f;
                    diagonalConfirmed = Math.abs(moduleSize - tempStateCountArray[0]) < maxVariance
                        && Math.abs(moduleSize - tempStateCountArray[1]) < maxVariance
                        && Math.abs(moduleSize * 3.0f - tempStateCountArray[2]) < 3.0f * maxVariance
                        && Math.abs(moduleSize - tempStateCountArray[3]) < maxVariance
                        && Math.abs(moduleSize - tempStateCountArray[4]) < maxVariance;
                  }
                }
              }
            }
          }
        }

        if (diagonalConfirmed) {
          // The module size comes from the horizontal total, so 14 pixels give 2.0.
          float estimatedModuleSize = totalModuleSize / 7.0f;
          boolean combined = false;
          for (int index = 0; index < possibleCenters.size(); index++) {
            FinderPattern center = (FinderPattern) possibleCenters.get(index);
            // A stored center counts as the same pattern when both coordinates lie within one
            // module of it and the sizes differ by at most 1 pixel or by at most the stored size.
            // Only the first such center is updated.
            if (Math.abs(centerY - center.y) <= estimatedModuleSize
                && Math.abs(refinedCenterX - center.x) <= estimatedModuleSize) {
              float sizeDifference = Math.abs(estimatedModuleSize - center.estimatedModuleSize);
              if (sizeDifference <= 1.0f || sizeDifference <= center.estimatedModuleSize) {
                // Average the new estimate into the existing center
                int count = center.count;
                int newCount = count + 1;
                float oldWeight = count;
                float newWeight = newCount;
                // Keeps a weighted running mean. For example, a center at x 100 seen twice, plus a
                // new x of 103, becomes (200 + 103) / 3 = 101 with count 3.
                possibleCenters.set(index, new FinderPattern(
                    (center.x * oldWeight + refinedCenterX) / newWeight,
                    (center.y * oldWeight + centerY) / newWeight,
                    (oldWeight * center.estimatedModuleSize + estimatedModuleSize) / newWeight,
                    newCount));
                combined = true;
                break;
              }
            }
          }
          // Only new centers reach the callback; a merge updates the list without notifying it.
          if (!combined) {
            FinderPattern point = new FinderPattern(refinedCenterX, centerY, estimatedModuleSize, 1);
            possibleCenters.add(point);
            PatternCallback callback = resultCallback;
            if (callback != null) {
              callback.onPatternFound(point);
            }
          }
          return true;
        }
      }
    }
    return false;
  }

  /**
   * Needs at least three centers confirmed two or more times. It then compares the module size of
   * every stored center with an average and returns true when the summed absolute deviation is at
   * most 5% of the summed size of the confirmed centers.
   */
  public final boolean hasValidCenters() {
    int numPossibleCenters = possibleCenters.size();

    float estimatedModuleSizeTotal = 0.0f;

    int startSize = 0;
    for (FinderPattern center : (ArrayList<FinderPattern>) possibleCenters) {
      if (center.count >= 2) {
        startSize++;
        estimatedModuleSizeTotal += center.estimatedModuleSize;
      }
    }

    if (startSize < 3) {
      return false;
    }
    // Divides the sum for confirmed centers by the size of the whole list, including centers seen
    // once. With exactly three centers of sizes 2.0, 2.0 and 2.1, the average is 6.1 / 3 ≈ 2.033,
    // the deviations add to about 0.133, and the limit is 0.305, so the method returns true.
    float average = estimatedModuleSizeTotal / numPossibleCenters;
    float totalDeviation = 0.0f;
    for (FinderPattern center : (ArrayList<FinderPattern>) possibleCenters) {
      float estimatedModuleSize = center.estimatedModuleSize;
      totalDeviation += Math.abs(estimatedModuleSize - average);
    }
    return totalDeviation <= 0.05f * estimatedModuleSizeTotal;
  }
}
