package com.dordato.weldevikWideEvo.utils.enums;

import enumfactory.EnumEntriesFactory;

import enumentries.EnumEntryList;

/**
 * Constant names match ImageMimeType one for one. MP4 is listed here even though it is not an
 * image.
 */
public enum ImageExtensions {
    PNG(".png"),
    /**
     * The JPEG suffix is ".jpg", not ".jpeg".
     */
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

    public static EnumEntryList getEntries() {
        return entries;
    }

    private static final EnumEntryList entries = EnumEntriesFactory.create(values());
}
