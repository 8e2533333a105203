/*
 * Lists the live filters, each with a numeric value and a text id, and maps a stored number back
 * to a filter. Each value equals the constant's position in the declaration, from 0 to 18. Parsing
 * never fails and falls back to NONE.
 */
package com.dordato.weldevikWideEvo.utils;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum LiveFilters {
    NONE(0, "none"),
    SEPIA(1, "sepia"),
    MONOCHROME(2, "mono"),
    AUTO(3, "auto"),
    AIRY(4, "airy"),
    RUGGED(5, "rugged"),
    COOL(6, "cool"),
    ELEGANT(7, "elegant"),
    FRESH(8, "fresh"),
    LATTE(9, "latte"),
    VIVID(10, "vivid"),
    MISTY(11, "misty"),
    MOCHA(12, "mocha"),
    MODERN(13, "modern"),
    SUMMER(14, "summer"),
    ANTIQUE(15, "antique"),
    SOFT(16, "soft"),
    WARM(17, "warm"),
    INTENSE(18, "intense");

    private static final EnumEntries<LiveFilters> $ENTRIES = EnumEntriesKt.enumEntries(values());

    private final int value;
    /**
     * Text id for the filter, e.g. mono for MONOCHROME; it does not always match the constant
     * name.
     */
    private final String filterId;

    LiveFilters(int value, String filterId) {
        this.value = value;
        this.filterId = filterId;
    }

    public static EnumEntries<LiveFilters> getEntries() {
        return $ENTRIES;
    }

    public int getValue() {
        return value;
    }

    public String getFilterId() {
        return filterId;
    }

    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        /**
         * Compares the number with each constant's value in turn, so a new filter must also be
         * added to this chain, or it will parse as NONE.
         */
        public final LiveFilters parse(int value) {
            if (value == NONE.getValue()) {
                return NONE;
            } else if (value == SEPIA.getValue()) {
                return SEPIA;
            } else if (value == MONOCHROME.getValue()) {
                return MONOCHROME;
            } else if (value == AUTO.getValue()) {
                return AUTO;
            } else if (value == AIRY.getValue()) {
                return AIRY;
            } else if (value == RUGGED.getValue()) {
                return RUGGED;
            } else if (value == COOL.getValue()) {
                return COOL;
            } else if (value == ELEGANT.getValue()) {
                return ELEGANT;
            } else if (value == FRESH.getValue()) {
                return FRESH;
            } else if (value == LATTE.getValue()) {
                return LATTE;
            } else if (value == VIVID.getValue()) {
                return VIVID;
            } else if (value == MISTY.getValue()) {
                return MISTY;
            } else if (value == MOCHA.getValue()) {
                return MOCHA;
            } else if (value == MODERN.getValue()) {
                return MODERN;
            } else if (value == SUMMER.getValue()) {
                return SUMMER;
            } else if (value == ANTIQUE.getValue()) {
                return ANTIQUE;
            } else if (value == SOFT.getValue()) {
                return SOFT;
            } else if (value == WARM.getValue()) {
                return WARM;
            } else if (value == INTENSE.getValue()) {
                return INTENSE;
            }
            // Any number outside 0 to 18, such as -1 or 19, returns NONE.
            return NONE;
        }
    }
}
