/*
 * Defines the two highlight outlines, CIRCLE and RECTANGLE. getEntries returns a cached Kotlin
 * EnumEntries list in declaration order.
 */
package com.dordato.weldevikWideEvo.utils.appWalkthrough;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum HighlightShape {
    CIRCLE,
    RECTANGLE;

    private static final EnumEntries<HighlightShape> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<HighlightShape> getEntries() {
        return $ENTRIES;
    }
}
