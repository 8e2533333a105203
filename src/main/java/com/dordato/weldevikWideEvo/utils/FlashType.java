/*
 * Pairs three flash modes with integer codes 0 to 2 and parses a code back to its mode through the
 * Companion.
 */
package com.dordato.weldevikWideEvo.utils;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum FlashType {
    AUTO(0),
    ON(1),
    OFF(2);

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int value;
    public static final Companion Companion = new Companion(null);

    FlashType(int value) {
        this.value = value;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final int getValue() {
        return value;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {}

        /**
         * Checks OFF, ON, then AUTO by code. Any other value, such as 3 or -1, falls back to OFF
         * rather than failing, so callers cannot tell an unknown code from 2.
         */
        public final FlashType parse(int value){
            if(value == OFF.getValue()){
                return OFF;
            } else if(value == ON.getValue()){
                return ON;
            } else if(value == AUTO.getValue()){
                return AUTO;
            } else {
                return OFF;
            }
        }
    }
}
