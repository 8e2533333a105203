/*
 * Represents the two print modes, each with a string value and an int value, and turns a stored
 * string into a mode or into the string resource id that labels it. Both Companion methods compare
 * only against the natural value, so every other string takes the rich branch.
 */
package com.dordato.weldevikWideEvo.utils;

import com.elsadex.weldevikWideEvo.R;

import kotlin.enums.EnumEntries;
import kotlin.jvm.internal.Intrinsics;

import kotlin.enums.EnumEntriesKt;

public enum PrintMode {
    NATURAL("natural", 0),
    RICH("rich", 1);

    private static final EnumEntries<PrintMode> $ENTRIES = EnumEntriesKt.enumEntries(values());

    private final String value;
    /**
     * 0 for NATURAL and 1 for RICH, the same as declaration order.
     */
    private final int intValue;

    PrintMode(String value, int intValue) {
        this.value = value;
        this.intValue = intValue;
    }

    public static EnumEntries<PrintMode> getEntries() {
        return $ENTRIES;
    }

    public String getValue() {
        return value;
    }

    public int getIntValue() {
        return intValue;
    }

    public static final Companion Companion = new Companion();

    // Static forms of the Companion's functions, for Kotlin callers writing PrintMode.f(...).
    public static int format(String value) {
        return Companion.format(value);
    }


    public static final class Companion {
        private Companion() {
        }

        // Any value other than natural is treated as rich
        public static int format(String value) {
            Intrinsics.checkNotNullParameter(value, "value");
            return Intrinsics.areEqual(value, PrintMode.NATURAL.getValue()) ? R.string.weldevik_natural_mode : R.string.weldevik_rich_mode;
        }

        /**
         * The comparison is exact and case-sensitive, so "NATURAL" or "Natural" parses as RICH;
         * null is rejected by checkNotNullParameter.
         */
        public static PrintMode parse(String value) {
            Intrinsics.checkNotNullParameter(value, "value");
            return Intrinsics.areEqual(value, PrintMode.NATURAL.getValue()) ? PrintMode.NATURAL : PrintMode.RICH;
        }
    }
}
