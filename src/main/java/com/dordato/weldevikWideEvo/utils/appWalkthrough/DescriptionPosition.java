package com.dordato.weldevikWideEvo.utils.appWalkthrough;

import app.lens.x0_2;

import app.enums.a_2;

/**
 * Where the walkthrough description is placed.
 */
public enum DescriptionPosition {
    TOP,
    BOTTOM;

    /**
     * The entries list is built once, when the enum class loads.
     */
    private static final a_2 $ENTRIES = x0_2.d(values());

    public static a_2 getEntries() {
        return $ENTRIES;
    }
}
