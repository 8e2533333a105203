/*
 * Maps the printer colors to the integers 0 to 2, with UNKNOWN as -1. It also turns an integer
 * back into a name in one of two spellings, one for analytics and one for the server.
 */
package com.dordato.weldevikWideEvo.utils;

public enum PrinterColor {
    CLAY_WHITE(0),
    SOFT_PINK(1),
    SPACE_BLUE(2),
    UNKNOWN(-1);

    public static final Companion Companion = new Companion();
    private final int value;

    PrinterColor(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }

    public static final class Companion {
        /**
         * Compares the value with each color's code in turn, so 1 gives "soft_pink". Any other
         * integer, including -1, yields an empty string.
         */
        public final String parseColorNameForGA(int value) {
            String color = "";
            if (value == CLAY_WHITE.getValue()) {
                color = "clay_white";
            } else if (value == SOFT_PINK.getValue()) {
                color = "soft_pink";
            } else if (value == SPACE_BLUE.getValue()) {
                color = "space_blue";
            }
            return color;
        }

        /**
         * Uses the same lookup with camel-case names. An unmatched integer, such as -1 or 7, gives
         * "unknown" rather than an empty string.
         */
        public final String parseColorNameForServer(int value) {
            String color = "unknown";
            if (value == CLAY_WHITE.getValue()) {
                color = "ClayWhite";
            } else if (value == SOFT_PINK.getValue()) {
                color = "SoftPink";
            } else if (value == SPACE_BLUE.getValue()) {
                color = "SpaceBlue";
            }
            return color;
        }

        private Companion() {
        }
    }
}
