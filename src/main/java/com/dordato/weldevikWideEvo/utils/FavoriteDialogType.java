package com.dordato.weldevikWideEvo.utils;

import app.lens.x0_2;

import app.enums.EnumEntries;

/**
 * Declaration order is the order values() returns, so reordering changes it.
 */
public enum FavoriteDialogType {
    BLE_NOT_CONNECTED,
    IMPORT_COMPLETED,
    IMPORTING,
    FUNCTIONAL_DESCRIPTION;

    private static final EnumEntries $ENTRIES = x0_2.d(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
