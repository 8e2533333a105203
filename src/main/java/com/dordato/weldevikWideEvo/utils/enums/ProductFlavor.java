package com.dordato.weldevikWideEvo.utils.enums;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

import config.AppConfig;

public enum ProductFlavor {
    WW("WW"),
    CN("CN");

    private final String value;

    ProductFlavor(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }

    public static EnumEntries getEntries() {
        return entries;
    }

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    public static final Companion Companion = new Companion();

    /** Static forms of the Companion's checks, for Kotlin callers writing ProductFlavor.isProduction(). */
    public static boolean isProduction() {
        return Companion.isProduction();
    }

    public static boolean isChineseRegion() {
        return Companion.isChineseRegion();
    }

    /**
     * Information about the current product flavor and build.
     */
    public static final class Companion {

        private Companion() {
        }

        /**
         * This is hard-coded to "CN", so as written isChineseRegion() always returns true.
         */
        private final String getProductFlavor() {
            return "CN";
        }

        /**
         * Whether this is a production build.
         */
        public final boolean isProduction() {
            // This comes from AppConfig and is independent of the flavor string.
            return AppConfig.isProduction;
        }

        /**
         * Indicates whether the chinese product flavor is currently selected or not.
         */
        public final boolean isChineseRegion() {
            // The comparison is exact and case-sensitive against the enum's value, not its name.
            return getProductFlavor().equals(ProductFlavor.CN.getValue());
        }
    }
}
