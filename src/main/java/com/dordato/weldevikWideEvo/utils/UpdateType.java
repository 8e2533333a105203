/*
 * Names the two update targets, each holding a lowercase string value; getEntries returns a cached
 * Kotlin EnumEntries list in declaration order.
 */
package com.dordato.weldevikWideEvo.utils;

import kotlin.enums.EnumEntriesKt;

public enum UpdateType {
    APP("app"),
    FIRMWARE("firmware");

  private static final kotlin.enums.EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
  private final String value;


     UpdateType(String value){
        this.value = value;
    }

    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final String getValue() {
        return value;
    }

}
