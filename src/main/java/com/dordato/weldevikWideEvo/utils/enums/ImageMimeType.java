/*
 * Pairs each format with its MIME type string, using the same constant names as ImageExtensions;
 * MP4 maps to a video type rather than an image type.
 */
package com.dordato.weldevikWideEvo.utils.enums;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum ImageMimeType {
    PNG("image/png"),
    JPEG("image/jpeg"),
    GIF("image/gif"),
    MP4("video/mp4");

    private final String value;

    ImageMimeType(String value) {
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
