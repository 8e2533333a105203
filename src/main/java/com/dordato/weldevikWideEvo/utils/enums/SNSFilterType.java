package com.dordato.weldevikWideEvo.utils.enums;

import enumfactory.EnumEntriesFactory;

import enumentries.EnumEntryList;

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

    public static EnumEntryList getEntries() {
        return entries;
    }

    private static final EnumEntryList entries = EnumEntriesFactory.create(values());
}
