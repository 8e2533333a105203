package com.dordato.weldevikWideEvo.utils;

import app.lens.x0_2;

/**
 * Each constant carries a lowercase string value, "app" or "firmware", returned by getValue().
 */
public enum UpdateType {
    APP("app"),
    FIRMWARE("firmware");

  private static final ui.a_2 $ENTRIES = x0_2.d(values());
  private final String value;


     UpdateType(String value){
        this.value = value;
    }

    public static ui.a_2 getEntries() {
        return $ENTRIES;
    }

    public final String getValue() {
        return value;
    }

}
