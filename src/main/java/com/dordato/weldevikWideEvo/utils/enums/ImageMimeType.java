package com.dordato.weldevikWideEvo.utils.enums;

import enumfactory.EnumEntriesFactory;

import enumentries.EnumEntryList;

/**
 * Constant names match ImageExtensions. MP4 maps to a video type, not an image type.
 */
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

    public static EnumEntryList getEntries() {
        return entries;
    }

    private static final EnumEntryList entries = EnumEntriesFactory.create(values());
}
