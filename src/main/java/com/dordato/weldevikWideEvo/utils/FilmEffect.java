/*
 * Catalogs ten film color effects, each with a numeric code, a test code, a formal name and two
 * string resource ids, one for the effect name and one for decoration text. The Companion's
 * lookups scan values() for the code. In production they return the localized resource text or the
 * formal name, while in other flavors they return the test code such as "FE4". Unmatched codes
 * give "---". getFilmEffectNameWithHash builds on getFilmEffectName, and getValueForCameraLog
 * converts a list index into a step number. The enum's static methods forward to the Companion.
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

public enum FilmEffect {
    /**
     * Codes run 0 to 9 in declaration order, so getFilmEffectNameWithHash shows them as #1 to #10.
     */
    NORMAL(0, R.string.film_effect_1, "FE1", "film_normal", R.string.decoration_film_effect_1),
    VIVID(1, R.string.film_effect_2, "FE2", "film_vivid", R.string.decoration_film_effect_2),
    WARM(2, R.string.film_effect_3, "FE3", "film_warm", R.string.decoration_film_effect_3),
    LIGHT_BLUE(3, R.string.film_effect_4, "FE4", "film_skyblue", R.string.decoration_film_effect_4),
    PALE_GREEN(4, R.string.film_effect_5, "FE5", "film_lightgreen", R.string.decoration_film_effect_5),
    MAGENTA(5, R.string.film_effect_6, "FE6", "film_magenta", R.string.decoration_film_effect_6),
    SEPIA(6, R.string.film_effect_7, "FE7", "film_sepia", R.string.decoration_film_effect_7),
    MONOCHROME(7, R.string.film_effect_8, "FE8", "film_monochrome", R.string.decoration_film_effect_8),
    RETRO(8, R.string.film_effect_9, "FE9", "film_amber", R.string.decoration_film_effect_9),
    SUMMER(9, R.string.film_effect_10, "FE10", "film_summer", R.string.decoration_film_effect_10);

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    public static final Companion Companion = new Companion(null);

    // Static forms of the Companion's functions, for Kotlin callers writing FilmEffect.f(...).
    public static String getFilmEffectFormalName(int value) {
        return Companion.getFilmEffectFormalName(value);
    }

    public static String getFilmEffectNameForDecoration(int value, Context context) {
        return Companion.getFilmEffectNameForDecoration(value, context);
    }

    public static int getValueForCameraLog(int filmEffect, int maxListSize, int step) {
        return Companion.getValueForCameraLog(filmEffect, maxListSize, step);
    }

    /**
     * Read only by the Companion lookups. In production, getFilmEffectName uses stringResId,
     * getFilmEffectNameForDecoration uses decorationName and getFilmEffectFormalName uses
     * formalName. All three use testFilmEffect in other flavors.
     */
    private final int value;
    private final int stringResId;
    private final String testFilmEffect;
    private final String formalName;
    private final int decorationName;

    FilmEffect(int value, int stringResId, String testFilmEffect, String formalName, int decorationName) {
        this.value = value;
        this.stringResId = stringResId;
        this.testFilmEffect = testFilmEffect;
        this.formalName = formalName;
        this.decorationName = decorationName;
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

    public final String getTestFilmEffect() {
        return testFilmEffect;
    }

    public final String getFormalName() {
        return formalName;
    }

    public final int getDecorationName() {
        return decorationName;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {}

        /**
         * Production resolves stringResId through localized with the given context and maps a null
         * result to "---". getFilmEffectNameWithHash relies on that placeholder.
         */
        public static String getFilmEffectName(int value, Context context) {
            // Throws before any lookup if context is null, even in non-production where context is
            // otherwise unused.
            Intrinsics.checkNotNullParameter(context, "context");
            if (ProductFlavor.Companion.isProduction()) {
                for (FilmEffect it : values()) {
                    if (it.getValue() == value) {
                        String localized = LanguageManagerKt.localized(it.getStringResId(), context);
                        return localized != null ? localized : "---";
                    }
                }
                return "---";
            } else {
                for (FilmEffect it : values()) {
                    if (it.getValue() == value) {
                        String testFilmEffect = it.getTestFilmEffect();
                        return testFilmEffect != null ? testFilmEffect : "---";
                    }
                }
                return "---";
            }
        }

        /**
         * Unlike the other lookups, this one needs no Context: in production it returns the plain
         * formalName, e.g. "film_skyblue" for code 3.
         */
        public static String getFilmEffectFormalName(int value) {
            if (ProductFlavor.Companion.isProduction()) {
                for (FilmEffect it : values()) {
                    if (it.getValue() == value) {
                        String formalName = it.getFormalName();
                        return formalName != null ? formalName : "---";
                    }
                }
                return "---";
            } else {
                for (FilmEffect it : values()) {
                    if (it.getValue() == value) {
                        String testFilmEffect = it.getTestFilmEffect();
                        return testFilmEffect != null ? testFilmEffect : "---";
                    }
                }
                return "---";
            }
        }

        public static String getFilmEffectNameForDecoration(int value, Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            if (ProductFlavor.Companion.isProduction()) {
                for (FilmEffect it : values()) {
                    if (it.getValue() == value) {
                        String localized = LanguageManagerKt.localized(it.getDecorationName(), context);
                        return localized != null ? localized : "---";
                    }
                }
                return "---";
            } else {
                for (FilmEffect it : values()) {
                    if (it.getValue() == value) {
                        String testFilmEffect = it.getTestFilmEffect();
                        return testFilmEffect != null ? testFilmEffect : "---";
                    }
                }
                return "---";
            }
        }

        /**
         * Example: code 3 gives "#4 " followed by the production name, or "#4 FE4" in other
         * flavors, while code 12 gives just "---".
         */
        public static String getFilmEffectNameWithHash(int value, Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            String filmEffectName = getFilmEffectName(value, context);
            String str1 = filmEffectName;
            // The placeholder is passed back unprefixed so an unknown code never shows as "#13
            // ---".
            if (Intrinsics.areEqual(str1, "---")) {
                return filmEffectName;
            }
            return "#" + (value + 1) + " " + str1;
        }

        // Maps an index in either half of the list to its step within that half, or -1 if out of range.
        public static int getValueForCameraLog(int filmEffect, int maxListSize, int step) {
            // The list is split into two halves at maxListSize / 2, using integer division. With
            // maxListSize 20 and step 2, index 5 lies in the first half and gives 5 / 2 = 2, and
            // index 13 gives (13 - 10) / 2 = 1. Index 20 passes the inclusive upper check and
            // gives 5, while -3 gives -1. A step of 0 throws ArithmeticException for any in-range
            // index.
            if (filmEffect < 0 || filmEffect >= maxListSize / 2) {
                int j = maxListSize / 2;
                if (j <= filmEffect && filmEffect <= maxListSize) {
                    return (filmEffect - j) / step;
                }
                return -1;
            }
            return filmEffect / step;
        }
    }
}
