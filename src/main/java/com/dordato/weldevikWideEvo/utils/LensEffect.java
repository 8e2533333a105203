/*
 * Defines the lens effects, each carrying a numeric value, a display string resource, a short
 * label, a formal name and a string resource for decoration text. The Companion finds an effect by
 * its value with a linear scan of getEntries and uses ProductFlavor to pick the text it returns.
 * Production gets localized resources or the formal name, while other flavors get the short label.
 * A value with no matching effect yields the placeholder "---". The static methods on the enum
 * forward to the Companion.
 */
package com.dordato.weldevikWideEvo.utils;

import android.content.Context;

import com.elsadex.weldevikWideEvo.R;
import com.dordato.weldevikWideEvo.utils.enums.ProductFlavor;
import com.dordato.weldevikWideEvo.utils.language.LanguageManagerKt;

import kotlin.enums.EnumEntries;
import kotlin.jvm.internal.Intrinsics;

import kotlin.enums.EnumEntriesKt;

public enum LensEffect {
    /**
     * Values run from 0 to 9 and each is used once, so findFirst in the lookups finds at most one
     * match; a new effect needs an unused value, or lookups return whichever duplicate is declared
     * first.
     */
    NORMAL(0, R.string.lens_effect_1, "LE1","lens_normal", R.string.decoration_lens_effect_1),
    LIGHT_LEAK(1, R.string.lens_effect_2, "LE2","lens_lightleak", R.string.decoration_lens_effect_2),
    STRETCH_GLOW(2, R.string.lens_effect_3, "LE3","lens_lightprism", R.string.decoration_lens_effect_3),
    VIGNETTE(3, R.string.lens_effect_4, "LE4","lens_vignette", R.string.decoration_lens_effect_4),
    BLACK_MIST(4, R.string.lens_effect_5, "LE5","lens_softglow", R.string.decoration_lens_effect_5),
    DOUBLE_EXPOSURE(5, R.string.lens_effect_6, "LE6","lens_doubleex", R.string.decoration_lens_effect_6),
    COLOR_SHIFT(6, R.string.lens_effect_7, "LE7","lens_colorshift", R.string.decoration_lens_effect_7),
    MONOCHROME(7, R.string.lens_effect_8, "LE8","lens_monochromeblur", R.string.decoration_lens_effect_8),
    COLOR_GRADIENT(8, R.string.lens_effect_9, "LE9","lens_colorgradient", R.string.decoration_lens_effect_9),
    BEAM_FLARE(9, R.string.lens_effect_10, "LE10","lens_beamflare", R.string.decoration_lens_effect_10);

    /**
     * Built once from values(), so getEntries returns the same list in declaration order on every
     * call.
     */
    private static final EnumEntries<LensEffect> $ENTRIES = EnumEntriesKt.enumEntries(values());

    private final int value;
    private final int stringResId;
    private final String formalName;
    private final String testName;
    private final int decorationName;

    /**
     * Parameters arrive as testName and then formalName, the reverse of the field order; a
     * constant's third argument is its short label and its fourth is its formal name.
     */
    LensEffect(int value, int stringResId, String testName, String formalName, int decorationName) {
        this.value = value;
        this.stringResId = stringResId;
        this.testName = testName;
        this.formalName = formalName;
        this.decorationName = decorationName;
    }

    public static EnumEntries<LensEffect> getEntries() {
        return $ENTRIES;
    }

    public int getValue() {
        return value;
    }

    public int getDecorationName() {
        return decorationName;
    }

    public String getTestName() {
        return testName;
    }

    public int getStringResId() {
        return stringResId;
    }

    public String getFormalName() {
        return formalName;
    }

    public static final Companion Companion = new Companion();

    // Static forms of the Companion's functions, for Kotlin callers writing LensEffect.f(...).
    public static String getLensEffectFormalName(int value) {
        return Companion.getLensEffectFormalName(value);
    }

    public static String getLensEffectNameForDecoration(int value, Context context) {
        return Companion.getLensEffectNameForDecoration(value, context);
    }

    public static int getValueForCameraLog(int value, int currentStartFrame, int currentEndFrame) {
        return Companion.getValueForCameraLog(value, currentStartFrame, currentEndFrame);
    }


    public static final class Companion {
        private Companion() {
        }

        // Values from 0 up to the limit are wrapped by the divisor; anything else yields -1
        public static int getValueForCameraLog(int value, int currentStartFrame, int currentEndFrame) {
            // Example: value 5 with start frame 9 and end frame 10 gives 5 % 10 = 5, while value
            // 10 or -1 gives -1. A valid value with an end frame of 0 throws ArithmeticException
            // from the modulo.
            boolean isValid = value >= 0 && value <= currentStartFrame;
            return isValid ? value % currentEndFrame : -1;
        }

        public static String getLensEffectName(int value, Context context) {
            Intrinsics.checkNotNullParameter(context, "context");

            String lensEffectName = "---";

            // Example: in production, value 1 resolves to LIGHT_LEAK and returns its localized
            // lens_effect_2 string; outside production it returns LE2. Value 10 returns "---" in
            // both flavors.
            if (ProductFlavor.Companion.isProduction()) {
                LensEffect effect = LensEffect.getEntries().stream().filter(effectItem -> effectItem.getValue() == value).findFirst().orElse(null);
                lensEffectName = effect != null ? LanguageManagerKt.localized(effect.getStringResId(), context) : null;
                lensEffectName = (lensEffectName == null) ? "---" : lensEffectName;
            } else {
                LensEffect effect = LensEffect.getEntries().stream().filter(effectItem -> effectItem.getValue() == value).findFirst().orElse(null);
                lensEffectName = effect != null ? effect.getTestName() : null;
                lensEffectName = (lensEffectName == null) ? "---" : lensEffectName;
            }
            return lensEffectName;
        }

        public static String getLensEffectNameForDecoration(int value, Context context) {
            Intrinsics.checkNotNullParameter(context, "context");

            String lensEffectName = "---";
            // Same lookup as getLensEffectName, but production reads the decoration string
            // resource instead of the display one.
            if (ProductFlavor.Companion.isProduction()) {
                LensEffect effect = LensEffect.getEntries().stream().filter(effectItem -> effectItem.getValue() == value).findFirst().orElse(null);
                lensEffectName = effect != null ? LanguageManagerKt.localized(effect.getDecorationName(), context) : null;
                lensEffectName = (lensEffectName == null) ? "---" : lensEffectName;

            } else {
                LensEffect effect = LensEffect.getEntries().stream().filter(effectItem -> effectItem.getValue() == value).findFirst().orElse(null);
                lensEffectName = effect != null ? effect.getTestName() : null;
                lensEffectName = (lensEffectName == null) ? "---" : lensEffectName;
            }
            return lensEffectName;
        }

        public static String getLensEffectFormalName(int value) {

            String lensEffectName = "---";

            // Production returns the formal name, such as lens_vignette for value 3, and other
            // flavors return the short label LE4; no Context is needed because no resource is
            // read.
            if (ProductFlavor.Companion.isProduction()) {
                LensEffect effect = LensEffect.getEntries().stream().filter(effectItem -> effectItem.getValue() == value).findFirst().orElse(null);
                lensEffectName = effect != null ? effect.getFormalName() : null;
                lensEffectName = (lensEffectName == null) ? "---" : lensEffectName;
            } else {
                LensEffect effect = LensEffect.getEntries().stream().filter(effectItem -> effectItem.getValue() == value).findFirst().orElse(null);
                lensEffectName = effect != null ? effect.getTestName() : null;
                lensEffectName = (lensEffectName == null) ? "---" : lensEffectName;
            }
            return lensEffectName;
        }

        public static String getLensEffectNameWithHash(int value, Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            String effectName = getLensEffectName(value, context);
            // The number shown is value + 1, so value 2 becomes "#3 " followed by the name, e.g.
            // "#3 LE3" outside production; the placeholder comes back without a prefix.
            return !Intrinsics.areEqual(effectName, "---") ? "#" + (value + 1) + " " + effectName : effectName;
        }
    }
}
