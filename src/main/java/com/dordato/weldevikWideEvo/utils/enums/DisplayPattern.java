/*
 * Ties each display mode to a fixed int code and uses the companion's parse to turn a stored code
 * back into a mode.
 */
package com.dordato.weldevikWideEvo.utils.enums;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum DisplayPattern {

    STILL(0),
    GIF(1),
    SLIDE_SHOW(2);

    private final int pattern;

    DisplayPattern(int pattern) {
        this.pattern = pattern;
    }

    public final int getPattern() {
        return pattern;
    }

    public static EnumEntries getEntries() {
        return entries;
    }

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        /**
         * Checks the code against each constant in declaration order and falls back to STILL for
         * anything unmatched, so parse(2) gives SLIDE_SHOW but parse(7) or parse(-1) gives STILL.
         */
        public final DisplayPattern parse(int pattern) {
            return pattern == DisplayPattern.STILL.getPattern() ?
                    DisplayPattern.STILL :
                    pattern == DisplayPattern.GIF.getPattern() ?
                            DisplayPattern.GIF :
                            pattern == DisplayPattern.SLIDE_SHOW.getPattern() ?
                                    DisplayPattern.SLIDE_SHOW :
                                    DisplayPattern.STILL;
        }
    }
}
