/*
 * Lists seven template choices, each pairing an int value with a text-decoration id string.
 * getEntries returns a Kotlin EnumEntries list built once from values() in declaration order.
 */
package com.dordato.weldevikWideEvo.utils;

import kotlin.enums.EnumEntriesKt;

public enum TemplatesType {
    /**
     * Each value matches the entry's ordinal, from 0 to 6, so getValue() and ordinal() agree only
     * while this declaration order is kept.
     */
    TEMPLATE_NONE(0,"off"),
    TEMPLATE_ONE(1,"text_01"),
    TEMPLATE_TWO(2,"text_02"),
    TEMPLATE_THREE(3,"text_03"),
    TEMPLATE_FOUR(4,"text_04"),
    TEMPLATE_FIVE(5,"text_05"),
    TEMPLATE_SIX(6,"text_06");

    private static final kotlin.enums.EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int value;
    private final String textDecorationId;

    TemplatesType(int value,String textDecorationId){
        this.value = value;
        this.textDecorationId = textDecorationId;
    }

    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final String getTextDecorationId() {
        return textDecorationId;
    }

    public final int getValue() {
        return value;
    }

}
