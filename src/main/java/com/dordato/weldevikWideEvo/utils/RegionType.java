/*
 * Maps each region to a string key, parses a key back into a region, and reads the current
 * selection from shared preferences.
 */
package com.dordato.weldevikWideEvo.utils;

/**
 * Enum used for getting the region specified by the user for this application
 * from WeldevikPreferences
 */
public enum RegionType {
    OTHER("other"),
    CN("china"),
    US("us"),
    EU("europe");

    public static final Companion Companion = new Companion();
    /**
     * This field is not final. Calling setValue changes the key of that constant for the whole
     * process, and that also changes what parse matches.
     */
    private String value;

    RegionType(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }

    public final void setValue(String value) {
        this.value = value;
    }

    public final RegionType getCurrent() {
        // Ignores the constant it is called on and returns the region saved in
        // WeldevikPreferences, so every constant gives the same result.
        return WeldevikPreferences.Companion.getShared().getSelectedRegion();
    }

    public static final class Companion {

        /**
         * Matches the value against the current keys with equals. Unknown strings fall back to
         * OTHER, so "japan" gives OTHER and "europe" gives EU. A null value throws
         * NullPointerException.
         */
        public final RegionType parse(String value) {
            RegionType regionType;
            if (value.equals(OTHER.getValue())) {
                regionType = OTHER;
            } else if (value.equals(CN.getValue())) {
                regionType = CN;
            } else if (value.equals(US.getValue())) {
                regionType = US;
            } else {
                regionType = value.equals(EU.getValue()) ? EU : OTHER;
            }
            return regionType;
        }

        private Companion() {
        }
    }
}
