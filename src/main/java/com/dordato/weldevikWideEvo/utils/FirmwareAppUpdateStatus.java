package com.dordato.weldevikWideEvo.utils;

import app.lens.x0_2;

import app.enums.EnumEntries;

/**
 * The constants carry no explicit code, so only name and ordinal tell them apart.
 */
public enum FirmwareAppUpdateStatus {
    DEFAULT,
    POPUP_ONCE_DISPLAYED,
    FIRMWARE_CHECK_COMPLETED;

    private static final EnumEntries $ENTRIES = x0_2.d(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
