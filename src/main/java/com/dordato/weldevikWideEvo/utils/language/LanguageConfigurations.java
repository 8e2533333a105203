/*
 * Holds fixed path segments and a file name for locating language configuration, each read through
 * getValue; unlike the other enums here it has no reverse lookup, so callers pick constants
 * directly.
 */
package com.dordato.weldevikWideEvo.utils.language;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum LanguageConfigurations {
    CONFIG("Config/Android"),
    VERSION("V1.0.2"),
    END_POINT("config.json"),
    RESOURCES("Resources/Android");

    private final String value;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    LanguageConfigurations(String str) {
        this.value = str;
    }

    public static EnumEntries<LanguageConfigurations> getEntries() {
        return $ENTRIES;
    }

    public final String getValue() {
        return this.value;
    }
}
