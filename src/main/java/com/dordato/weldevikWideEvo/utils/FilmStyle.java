/*
 * Lists six film styles, each with a numeric code, a string resource id for the displayed name and
 * a test name. The Companion's getFilmStyleName scans the constants for the code. In production it
 * resolves the resource through localized with the supplied context, otherwise it returns the test
 * name. Any unmatched code yields "---".
 */
package com.dordato.weldevikWideEvo.utils;

import kotlin.jvm.internal.DefaultConstructorMarker;

import android.content.Context;

import com.elsadex.weldevikWideEvo.R;
import com.dordato.weldevikWideEvo.utils.enums.ProductFlavor;
import com.dordato.weldevikWideEvo.utils.language.LanguageManagerKt;

import kotlin.jvm.internal.Intrinsics;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum FilmStyle {
    /**
     * Codes equal declaration order, 0 for OFF through 5 for FILM_STRIP, so any code outside 0..5
     * maps to the placeholder.
     */
    OFF(0, R.string.film_style_1, "FS1"),
    CINEMATIC(1, R.string.film_style_2, "FS2"),
    DATE_STAMP(2, R.string.film_style_3, "FS3"),
    COLLODION_PROCESS(3, R.string.film_style_4, "FS4"),
    CONTACT_SHEET(4, R.string.film_style_5, "FS5"),
    FILM_STRIP(5, R.string.film_style_6, "FS6");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    public static final Companion Companion = new Companion(null);
    private final int value;
    private final int stringResId;
    private final String testName;

    FilmStyle(int value, int stringResId, String testName) {
        this.value = value;
        this.stringResId = stringResId;
        this.testName = testName;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final int getValue() {
        return value;
    }

    public final int getStringResId() {
        return stringResId;
    }

    public final String getTestName() {
        return testName;
    }

    public static final class Companion {
        /**
         * The marker is ignored, and the single Companion held in the static field is created by
         * passing null.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {}

        /**
         * Example: code 2 returns the localized DATE_STAMP text in production and "FS3" otherwise.
         * A null context throws before either branch runs.
         */
        public static String getFilmStyleName(int value, Context context){
            Intrinsics.checkNotNullParameter(context, "context");
            if (ProductFlavor.Companion.isProduction()) {
                for (FilmStyle it : values()) {
                    if (it.getValue() == value) {
                        String localized = LanguageManagerKt.localized(it.getStringResId(), context);
                        return localized != null ? localized : "---";
                    }
                }
                return "---";
            } else {
                for (FilmStyle it : values()) {
                    if (it.getValue() == value) {
                        String testName = it.getTestName();
                        return testName != null ? testName : "---";
                    }
                }
                return "---";
            }
        }
    }
}
