/*
 * Gives the two permission outcomes, GRANTED and DENIED, each paired with its lower-case string
 * form through getValue.
 */
package com.dordato.weldevikWideEvo.utils;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum PermissionState {
    GRANTED("granted"),
    DENIED("denied");

    private static final EnumEntries<PermissionState> $ENTRIES = EnumEntriesKt.enumEntries(values());

    private final String value;

    PermissionState(String value) {
        this.value = value;
    }

    public static EnumEntries<PermissionState> getEntries() {
        return $ENTRIES;
    }

    public String getValue() {
        return value;
    }
}
