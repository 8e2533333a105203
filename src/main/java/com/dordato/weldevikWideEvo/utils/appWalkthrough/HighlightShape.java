package com.dordato.weldevikWideEvo.utils.appWalkthrough;

import app.lens.x0_2;

import app.enums.a_2;

/**
 * The shape drawn around the highlighted view during the walkthrough.
 */
public enum HighlightShape {
    CIRCLE,
    RECTANGLE;

    /**
     * The entries list is built once, when the enum class loads.
     */
    private static final a_2 $ENTRIES = x0_2.d(values());

    public static a_2 getEntries() {
        return $ENTRIES;
    }
}
