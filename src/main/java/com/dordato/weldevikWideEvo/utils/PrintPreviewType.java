/*
 * Names where a print preview can be opened from, each with a string value, and turns such a
 * string back into a constant. parse falls back to PRINT_HISTORY, so an unknown string still
 * yields a constant rather than null.
 */
package com.dordato.weldevikWideEvo.utils;

import kotlin.enums.EnumEntries;
import kotlin.jvm.internal.Intrinsics;

import kotlin.enums.EnumEntriesKt;

public enum PrintPreviewType {
    PRINT_HISTORY("print_history"),
    DIRECT_PRINT("direct_print"),
    REMOTE_SHOOTING("remote_shooting");

    private static final EnumEntries<PrintPreviewType> $ENTRIES = EnumEntriesKt.enumEntries(values());

    private final String value;

    PrintPreviewType(String value) {
        this.value = value;
    }

    public static EnumEntries<PrintPreviewType> getEntries() {
        return $ENTRIES;
    }

    public String getValue() {
        return value;
    }

    public static final Companion Companion = new Companion();

    // Static forms of the Companion's functions, for Kotlin callers writing PrintPreviewType.f(...).
    public static PrintPreviewType parse(String type) {
        return Companion.parse(type);
    }


    public static final class Companion {
        private Companion() {
        }

        public static PrintPreviewType parse(String type) {
            Intrinsics.checkNotNullParameter(type, "type");

            // Starting from PRINT_HISTORY means its own value and any unmatched string, such as
            // "history" or "DIRECT_PRINT", both end as PRINT_HISTORY; only an exact lower-case
            // match selects another constant.
            PrintPreviewType result = PrintPreviewType.PRINT_HISTORY;

            if (Intrinsics.areEqual(type, result.getValue())) {
                result = PrintPreviewType.PRINT_HISTORY;

            } else if (Intrinsics.areEqual(type, PrintPreviewType.DIRECT_PRINT.getValue())) {
                result = DIRECT_PRINT;

            } else if (Intrinsics.areEqual(type, PrintPreviewType.REMOTE_SHOOTING.getValue())) {
                result = REMOTE_SHOOTING;
            }
            return result;
        }
    }
}
