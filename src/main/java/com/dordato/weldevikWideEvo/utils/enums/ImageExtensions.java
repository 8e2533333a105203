/*
 * Pairs each media format with its file-name suffix, leading dot included, so getValue() can be
 * appended straight to a base name; JPEG gives ".jpg".
 */
package com.dordato.weldevikWideEvo.utils.enums;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum ImageExtensions {
    PNG(".png"),
    JPEG(".jpg"),
    GIF(".gif"),
    MP4(".mp4");

    private final String value;

    ImageExtensions(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }

    public static EnumEntries getEntries() {
        return entries;
    }

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
