/*
 * Extends ZXing's global histogram binarizer with its own buffer and histogram fields. It adds a
 * static valley finder that turns a bucketed luminance histogram into a cut-off value on the
 * original luminance scale.
 */
package app.barcode;

import com.google.zxing.LuminanceSource;
import com.google.zxing.NotFoundException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.GlobalHistogramBinarizer;

/**
 * ZXing's global histogram binarizer for decoding QR codes from picked photos. Keeps a 32-bucket
 * histogram; findPeak maps a bucket index back to a value 8 times larger.
 */
public final class PeakDetector extends GlobalHistogramBinarizer {

    public static final byte[] EMPTY_BYTES = {};

    public BitMatrix decoder;
    public byte[] buffer;
    public final int[] histogram;

    public PeakDetector(LuminanceSource source) {
        super(source);
        // Starts with the shared zero-length array, so buffer is not null before a caller replaces
        // it.
        this.buffer = EMPTY_BYTES;
        this.histogram = new int[32];
    }

    // Picks the deepest valley between the two highest histogram peaks and scales the bucket index back up by 8.
    public static int findPeak(int[] histogram) throws NotFoundException {
        int numBuckets = histogram.length;
        int maxBucketCount = 0;
        int firstPeak = 0;
        int firstPeakSize = 0;
        // maxBucketCount and firstPeakSize both end up as the tallest bucket's count; firstPeak
        // keeps the first index reaching it, since ties use a strict greater-than.
        for (int x = 0; x < numBuckets; x++) {
            if (histogram[x] > maxBucketCount) {
                maxBucketCount = histogram[x];
                firstPeak = x;
            }
            if (histogram[x] > firstPeakSize) {
                firstPeakSize = histogram[x];
            }
        }
        int secondPeak = 0;
        int secondPeakScore = 0;
        for (int x2 = 0; x2 < numBuckets; x2++) {
            int distanceToBiggest = x2 - firstPeak;
            // Weights each count by its squared distance from the first peak, so a tall bucket far
            // away beats a taller one nearby, and the first peak itself scores zero.
            int score = histogram[x2] * distanceToBiggest * distanceToBiggest;
            if (score > secondPeakScore) {
                secondPeak = x2;
                secondPeakScore = score;
            }
        }
        if (firstPeak > secondPeak) {
            int temp = firstPeak;
            firstPeak = secondPeak;
            secondPeak = temp;
        }
        // The peaks must be more than numBuckets/16 apart (more than 2 buckets for 32); otherwise
        // there is no clear split and NotFoundException is thrown.
        if (secondPeak - firstPeak <= numBuckets / 16) {
            throw NotFoundException.getNotFoundInstance();
        }
        int bestValleyBucket = secondPeak - 1;
        int bestValleyScore = -1;
        for (int x3 = secondPeak - 1; x3 > firstPeak; x3--) {
            int fromFirst = x3 - firstPeak;
            // Favours buckets far from the first peak, not right against the second, and low
            // compared with the tallest count; e.g. peaks 4 and 20, bucket 14 with count 0 and a
            // maximum of 100 scores 10*10*6*100 = 60000.
            int score2 = fromFirst * fromFirst * (secondPeak - x3) * (firstPeakSize - histogram[x3]);
            if (score2 > bestValleyScore) {
                bestValleyBucket = x3;
                bestValleyScore = score2;
            }
        }
        // Shifting left by 3 multiplies by 8, so valley bucket 14 yields 112.
        return bestValleyBucket << 3;
    }
}
