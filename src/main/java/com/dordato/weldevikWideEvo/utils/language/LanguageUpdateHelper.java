/*
 * Tracks whether legal texts have changed and reads their default-language content. For each of
 * privacy policy, terms of use and SNS consent, the shared preferences hold an in-app version and
 * a viewed version. The in-app version is set here from downloaded file paths, and any mismatch
 * between the two is reported as an update.
 */
package com.dordato.weldevikWideEvo.utils.language;

import com.dordato.weldevikWideEvo.WeldevikWideEvoApplication;
import com.dordato.weldevikWideEvo.utils.RegionType;
import com.dordato.weldevikWideEvo.utils.WeldevikPreferences;

import java.io.File;

import kotlin.io.FilesKt;
import kotlin.text.Charsets;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;

public final class LanguageUpdateHelper {
    public static final LanguageUpdateHelper INSTANCE = new LanguageUpdateHelper();

    private LanguageUpdateHelper() {
    }

    public static boolean hasPrivacyPolicyUpdated() {
        WeldevikPreferences shared = WeldevikPreferences.Companion.getShared();
        // The comparison is null-safe: two unset versions count as no update, while one unset and
        // one set count as updated.
        return !Intrinsics.areEqual(shared.getPrivacyPolicyViewedVersion(), shared.getPrivacyPolicyInAppVersion());
    }

    public static boolean hasSNSConsentUpdated() {
        WeldevikPreferences shared = WeldevikPreferences.Companion.getShared();
        return !Intrinsics.areEqual(shared.getSnsConsentViewedVersion(), shared.getSnsConsentInAppVersion());
    }

    public static boolean hasTermsOfUseUpdated() {
        WeldevikPreferences shared = WeldevikPreferences.Companion.getShared();
        return !Intrinsics.areEqual(shared.getTermsOfUseViewedVersion(), shared.getTermsOfUseInAppVersion());
    }

    public static void updateLanguageInAppVersion(String path, String date) {
        Intrinsics.checkNotNullParameter(path, "path");
        Intrinsics.checkNotNullParameter(date, "date");
        // The tests are case-sensitive and run in this order, so the first matching type wins. A
        // path naming both PrivacyPolicy and TermsOfUse updates only the privacy policy version,
        // and a Strings path updates none.
        if (StringsKt.contains(path, LanguageConfigDataTypes.PRIVACY_POLICY.getValue(), false)) {
            WeldevikPreferences.Companion.getShared().setPrivacyPolicyInAppVersion(date);
        } else if (StringsKt.contains(path, LanguageConfigDataTypes.TERMS_OF_USE.getValue(), false)) {
            WeldevikPreferences.Companion.getShared().setTermsOfUseInAppVersion(date);
        } else if (StringsKt.contains(path, LanguageConfigDataTypes.SNS_SHARE_CONSENT.getValue(), false)) {
            WeldevikPreferences.Companion.getShared().setSnsConsentInAppVersion(date);
        }
    }

    /**
     * The privacy policy text for the region in the default language, read from the local
     * language files, for when the device-language file is missing; null when that is absent too.
     */
    public static String getPrivacyPolicyContent(RegionType region) {
        return readDefaultLanguageContent(LanguageConfigDataTypes.PRIVACY_POLICY, region);
    }

    /** The terms of use in the default language, read like {@link #getPrivacyPolicyContent}. */
    public static String getTermsOfUseCScreenContents() {
        return readDefaultLanguageContent(LanguageConfigDataTypes.TERMS_OF_USE, null);
    }

    private static String readDefaultLanguageContent(LanguageConfigDataTypes type, RegionType region) {
        String path = LanguageConfigHelper.INSTANCE.getFolderStructuredFilePathHtmlContentsEnglish(
                WeldevikWideEvoApplication.instance, type, region);
        File file = new File(path);
        // A missing path or a directory gives null, as does any failure while reading the text as
        // UTF-8.
        if (!file.isFile()) {
            return null;
        }
        try {
            return FilesKt.readText(file, Charsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }
}
