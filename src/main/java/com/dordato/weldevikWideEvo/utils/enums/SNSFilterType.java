package com.dordato.weldevikWideEvo.utils.enums;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

/**
 * Types of SNS Filters: lens effect, film effect or hashtag.
 * */
public enum SNSFilterType {
    /**
     * The declaration order sets ordinal() and the order of values() and getEntries().
     */
    FILM_EFFECT,
    LENS_EFFECT,
    HASHTAG;

    public static EnumEntries getEntries() {
        return entries;
    }

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
