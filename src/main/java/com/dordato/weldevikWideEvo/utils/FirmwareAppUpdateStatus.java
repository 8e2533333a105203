/*
 * Names three update-prompt states: default, popup shown once, and firmware check completed, with
 * getEntries returning them as a list.
 */
package com.dordato.weldevikWideEvo.utils;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum FirmwareAppUpdateStatus {
    DEFAULT,
    POPUP_ONCE_DISPLAYED,
    FIRMWARE_CHECK_COMPLETED;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
