/*
 * Names the local directories the app uses, and each constant holds a folder name as its value,
 * such as print_history for PRINT_HISTORY_DIR.
 */
package com.dordato.weldevikWideEvo.utils;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum LocalDirectory {
    SNS_GALLERY_DIR("sns_gallery"),
    SNS_TEMP_DIR("sns_temp"),
    PRINT_HISTORY_DIR("print_history"),
    JSON_DIR("json_dir");

    private static final EnumEntries<LocalDirectory> $ENTRIES = EnumEntriesKt.enumEntries(values());
    /**
     * A bare folder name with no path separators.
     */
    private final String value;

    LocalDirectory(String value) {
        this.value = value;
    }

    public static EnumEntries<LocalDirectory> getEntries() {
        return $ENTRIES;
    }

    public String getValue() {
        return value;
    }
}
