/*
 * Defines the two places a walkthrough description can go, TOP and BOTTOM. getEntries returns them
 * as a cached Kotlin EnumEntries list.
 */
package com.dordato.weldevikWideEvo.utils.appWalkthrough;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

/**
 * Where the walkthrough description is placed.
 */
public enum DescriptionPosition {
    TOP,
    BOTTOM;

    private static final EnumEntries<DescriptionPosition> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<DescriptionPosition> getEntries() {
        return $ENTRIES;
    }
}
