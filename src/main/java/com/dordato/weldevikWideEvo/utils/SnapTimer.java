/*
 * Maps the snap timer settings to the integer codes 0 to 2 and to short names. It also parses a
 * code back into a setting, falling back to OFF.
 */
package com.dordato.weldevikWideEvo.utils;

/**
 * Enum representing the Snap Timer in this App.
 */
public enum SnapTimer {
    OFF(0, "off"),
    TWO_SECONDS(1, "short"),
    TEN_SECONDS(2, "long");

    public static final Companion Companion = new Companion();

    // Static forms of the Companion's functions, for Kotlin callers writing SnapTimer.f(...).
    public static SnapTimer parse(int rawValue) {
        // Delegates to the static Companion.parse, so callers can use the enum type directly.
        return Companion.parse(rawValue);
    }

    private final int value;
    /**
     * Short name of the setting: "off", "short" or "long".
     */
    private final String timerName;

    SnapTimer(int value, String timerName) {
        this.value = value;
        this.timerName = timerName;
    }


    public final String getTimerName() {
        return timerName;

    }

    public final int getValue() {
        return this.value;
    }

    public static final class Companion {
        /**
         * Compares rawValue with each code in turn, so 2 gives TEN_SECONDS. Any code outside 0 to
         * 2, such as -1 or 5, gives OFF.
         */
        public static SnapTimer parse(int rawValue) {
            SnapTimer snapTimer;
            if (rawValue == SnapTimer.OFF.getValue()) {
                snapTimer = SnapTimer.OFF;
            } else if (rawValue == SnapTimer.TWO_SECONDS.getValue()) {
                snapTimer = SnapTimer.TWO_SECONDS;
            } else {
                snapTimer = rawValue == SnapTimer.TEN_SECONDS.getValue() ? SnapTimer.TEN_SECONDS : SnapTimer.OFF;
            }
            return snapTimer;
        }

        private Companion() {
        }
    }
}
