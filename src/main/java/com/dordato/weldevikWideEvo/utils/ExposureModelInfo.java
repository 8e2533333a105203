/*
 * Maps the camera's encoded exposure-compensation byte to a display label, in thirds of a stop
 * from -2 to +2. Each constant carries its code, a production label and a test label. The
 * Companion's getExposure scans the constants for a matching code and picks the label according to
 * ProductFlavor.Companion.isProduction(). Any code not in the table returns "---". The enum-level
 * static getExposure only forwards to it.
 */
package com.dordato.weldevikWideEvo.utils;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.dordato.weldevikWideEvo.utils.enums.ProductFlavor;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

/**
 * Codes are sign-magnitude: the low bits count thirds of a stop and 0x80 marks a negative step. So
 * 0x84 is 128 + 4, four thirds below zero, "-1 1/3", while 0x04 is "+1 1/3". A plain negative int
 * such as -1 matches no constant.
 */
public enum ExposureModelInfo {
    // Negative steps are encoded with the high bit set.
    PLUS_TWO(0x06, "+2", "EX_P6"),
    PLUS_TWO_N_TWO_BY_THREE(0x05, "+1 2/3", "EX_P5"),
    PLUS_ONE_N_ONE_BY_THREE(0x04, "+1 1/3", "EX_P4"),
    PLUS_ONE(0x03, "+1", "EX_P3"),
    PLUS_TWO_BY_THREE(0x02, "+2/3", "EX_P2"),
    PLUS_ONE_BY_THREE(0x01, "+1/3", "EX_P1"),
    ZERO(0x00, "0", "EX_P0"),
    MINUS_ONE_BY_THREE(0x81, "-1/3", "EX_M1"),
    MINUS_TWO_BY_THREE(0x82, "-2/3", "EX_M2"),
    MINUS_ONE(0x83, "-1", "EX_M3"),
    MINUS_ONE_N_ONE_BY_THREE(0x84, "-1 1/3", "EX_M4"),
    MINUS_ONE_N_TWO_BY_THREE(0x85, "-1 2/3", "EX_M5"),
    MINUS_TWO(0x86, "-2", "EX_M6");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int value;
    private final String exposure;
    private final String testExposure;
    public static final Companion Companion = new Companion(null);

    // Static forms of the Companion's functions, for Kotlin callers writing ExposureModelInfo.f(...).
    public static String getExposure(int value) {
        return Companion.getExposure(value);
    }


    ExposureModelInfo(int value, String exposure, String testExposure) {
        this.value = value;
        this.exposure = exposure;
        this.testExposure = testExposure;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final int getValue() {
        return value;
    }

    public final String getExposure() {
        return exposure;
    }

    public final String getTestExposure() {
        return testExposure;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {}

        /**
         * Linear scan over values() where the first match wins, and since codes are unique at most
         * one matches. For 0x83, production returns "-1" and other flavors return "EX_M3". For
         * 0x07, both branches fall through to "---".
         */
        public static String getExposure(int value) {
            if (ProductFlavor.Companion.isProduction()) {
                for (ExposureModelInfo it : values()) {
                    if (it.getValue() == value) {
                        String exposure = it.getExposure();
                        return exposure != null ? exposure : "---";
                    }
                }
                return "---";
            } else {
                for (ExposureModelInfo it : values()) {
                    if (it.getValue() == value) {
                        String testExposure = it.getTestExposure();
                        return testExposure != null ? testExposure : "---";
                    }
                }
                return "---";
            }
        }
    }
}
