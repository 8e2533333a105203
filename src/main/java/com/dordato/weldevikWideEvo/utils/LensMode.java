/*
 * Maps a frame position to one of the two lens modes for camera logging, by comparing the position
 * with half the frame count.
 */
package com.dordato.weldevikWideEvo.utils;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum LensMode {
    NORMAL, WIDE;

    private static final EnumEntries<LensMode> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<LensMode> getEntries() {
        return $ENTRIES;
    }

    public static final Companion Companion = new Companion();

    public static int getValueForCameraLog(int value, int currentFrames) {
        return Companion.getValueForCameraLog(value, currentFrames);
    }

    public static final class Companion {
        private Companion() {
        }

        // 0 for the first half of the frames (normal), 1 otherwise (wide)
        public final int getValueForCameraLog(int value, int currentFrames) {
            // Integer division halves the count: with 9 frames the limit is 4, so 0 to 4 give 0
            // and 5 or more give 1; a negative value also gives 1.
            boolean isNormalCase = value >= 0 && value <= (currentFrames / 2);

            return isNormalCase ? 0 : 1;
        }
    }
}
