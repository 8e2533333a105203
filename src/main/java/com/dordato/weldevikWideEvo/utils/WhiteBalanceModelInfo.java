/*
 * Maps white-balance mode numbers to display text. Each of the seven entries holds a numeric
 * value, a string resource id and a fixed code string. Companion.getWhiteBalance finds the first
 * entry whose value equals the argument, then returns either the localized resource text or the
 * code string, depending on ProductFlavor.Companion.isProduction(). Any number with no matching
 * entry, or a null text, gives "---".
 */
package com.dordato.weldevikWideEvo.utils;

import android.content.Context;

import com.elsadex.weldevikWideEvo.R;
import com.dordato.weldevikWideEvo.utils.enums.ProductFlavor;
import com.dordato.weldevikWideEvo.utils.language.LanguageManagerKt;

import java.util.Iterator;

import kotlin.enums.EnumEntriesKt;

public enum WhiteBalanceModelInfo {
    AUTO(0, R.string.white_balance_auto_text, "W01"),
    SUNNY(1, R.string.white_balance_sunny_text, "W02"),
    SHADE(2, R.string.white_balance_shade_text, "W03"),
    FLUORESCENT_LIGHT_ONE(3, R.string.white_balance_fluroscentLight_text_one, "W04"),
    FLUORESCENT_LIGHT_TWO(4, R.string.white_balance_fluroscentLight_text_two, "W05"),
    FLUORESCENT_LIGHT_THREE(5, R.string.white_balance_fluroscentLight_text_three, "W06"),
    LIGHT_BULB(6, R.string.white_balance_light_bulb_text, "W07");

    private static final kotlin.enums.EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    public static final Companion Companion = new Companion();
    private final int value;
    private final int stringResId;
    /**
     * The code string that non-production builds show in place of the localized name.
     */
    private final String testMode;

    WhiteBalanceModelInfo(int value, int stringResId, String testMode) {
        this.value = value;
        this.stringResId = stringResId;
        this.testMode = testMode;
    }

    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final int getValue() {
        return value;
    }

    public final int getStringResId() {
        return stringResId;
    }

    public final String getTestMode() {
        return testMode;
    }

    public static final class Companion {
        private Companion() {}

        public static String getWhiteBalance(int value, Context context) {
            String result;
            WhiteBalanceModelInfo selectedItem;

            // The flavor check runs on every call, so the same value can give different text in
            // different build flavors.
            if (ProductFlavor.Companion.isProduction()) {
                selectedItem = null;
                // This is a linear search over getEntries in declaration order. Values are unique
                // here, so at most one entry can match.
                Iterator iterator = WhiteBalanceModelInfo.getEntries().iterator();
                while (iterator.hasNext()) {
                    WhiteBalanceModelInfo entry = (WhiteBalanceModelInfo) iterator.next();
                    if (entry.getValue() == value) {
                        selectedItem = entry;
                        break;
                    }
                }
                // Any value outside 0..6, for example 9, matches no entry and returns the
                // placeholder "---".
                if (selectedItem == null) return "---";
                // For example, value 2 selects SHADE, and the text comes from
                // white_balance_shade_text resolved through LanguageManagerKt.localized with the
                // given context.
                String raw = LanguageManagerKt.localized(selectedItem.getStringResId(), context);
                if (raw != null) result = raw;
                else return "---";
            } else {
                selectedItem = null;
                Iterator iterator = WhiteBalanceModelInfo.getEntries().iterator();
                while (iterator.hasNext()) {
                    WhiteBalanceModelInfo entry = (WhiteBalanceModelInfo) iterator.next();
                    if (entry.getValue() == value) {
                        selectedItem = entry;
                        break;
                    }
                }
                if (selectedItem == null) return "---";
                // In this branch, value 2 returns "W03" and value 0 returns "W01".
                String raw = selectedItem.getTestMode();
                if (raw != null) result = raw;
                else return "---";
            }
            return result;
        }
    }
}
