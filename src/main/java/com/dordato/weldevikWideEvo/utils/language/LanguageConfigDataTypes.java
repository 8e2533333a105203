/*
 * Names the kinds of language content and maps each to the string that identifies it in content
 * paths, with a reverse lookup from that string back to the constant. LanguageUpdateHelper
 * searches file paths for these strings to decide which in-app version to record, so changing a
 * value changes which paths are recognised.
 */
package com.dordato.weldevikWideEvo.utils.language;

import java.util.Iterator;

import kotlin.enums.EnumEntries;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlin.enums.EnumEntriesKt;

public enum LanguageConfigDataTypes {
    SNS_SHARE_CONSENT("SnsConsent"),
    PRIVACY_POLICY("PrivacyPolicy"),
    TERMS_OF_USE("TermsOfUse"),
    STRING("Strings");

    private final String value;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    public static final Companion Companion = new Companion(null);

    LanguageConfigDataTypes(String str) {
        this.value = str;
    }

    public static EnumEntries<LanguageConfigDataTypes> getEntries() {
        return $ENTRIES;
    }

    public final String getValue() {
        return this.value;
    }

    /** Static form of {@link Companion#getLanguageConfigDataTypes(String)} for Kotlin callers. */
    public static LanguageConfigDataTypes getLanguageConfigDataTypes(String value) {
        return Companion.getLanguageConfigDataTypes(value);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        private Companion() {
        }

        /**
         * Scans the entries in declaration order and returns the first whose value equals the
         * argument exactly, or null when none does; for example "TermsOfUse" gives TERMS_OF_USE,
         * while "termsofuse" or null gives null.
         */
        public final LanguageConfigDataTypes getLanguageConfigDataTypes(String value) {
            Object obj;
            Iterator<LanguageConfigDataTypes> it = LanguageConfigDataTypes.getEntries().iterator();
            while (true) {
                if (!it.hasNext()) {
                    obj = null;
                    break;
                }
                obj = it.next();
                if (Intrinsics.areEqual(((LanguageConfigDataTypes) obj).getValue(), value)) {
                    break;
                }
            }
            return (LanguageConfigDataTypes) obj;
        }
    }
}
