/*
 * Names the four kinds of favorites-related dialog the app can show, with getEntries returning the
 * constant list built once at class load.
 */
package com.dordato.weldevikWideEvo.utils;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum FavoriteDialogType {
    BLE_NOT_CONNECTED,
    IMPORT_COMPLETED,
    IMPORTING,
    FUNCTIONAL_DESCRIPTION;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
