package com.dordato.weldevikWideEvo.utils.language;

import com.dordato.weldevikWideEvo.utils.WeldevikPreferences;

import regex.i_2;

import kotlin.jvm.internal.Intrinsics;

public final class LanguageUpdateHelper {
    public static final LanguageUpdateHelper INSTANCE = new LanguageUpdateHelper();

    private LanguageUpdateHelper() {
    }

    /**
     * Any difference counts as an update, including one side being null. The versions are only
     * tested for equality, not ordered.
     */
    public final boolean hasPrivacyPolicyUpdated() {
        WeldevikPreferences shared = WeldevikPreferences.Companion.getShared();
        return !Intrinsics.areEqual(shared.getPrivacyPolicyViewedVersion(), shared.getPrivacyPolicyInAppVersion());
    }

    public final boolean hasSNSConsentUpdated() {
        WeldevikPreferences shared = WeldevikPreferences.Companion.getShared();
        return !Intrinsics.areEqual(shared.getSnsConsentViewedVersion(), shared.getSnsConsentInAppVersion());
    }

    public final boolean hasTermsOfUseUpdated() {
        WeldevikPreferences shared = WeldevikPreferences.Companion.getShared();
        return !Intrinsics.areEqual(shared.getTermsOfUseViewedVersion(), shared.getTermsOfUseInAppVersion());
    }

    /**
     * The path is tested for privacy policy, then terms of use, then SNS consent. At most one
     * version is stored, and a path matching none stores nothing.
     */
    public final void updateLanguageInAppVersion(String path, String date) {
        Intrinsics.checkNotNullParameter(path, "path");
        Intrinsics.checkNotNullParameter(date, "date");
        if (i_2.n(path, LanguageConfigDataTypes.PRIVACY_POLICY.getValue(), false)) {
            WeldevikPreferences.Companion.getShared().setPrivacyPolicyInAppVersion(date);
        } else if (i_2.n(path, LanguageConfigDataTypes.TERMS_OF_USE.getValue(), false)) {
            WeldevikPreferences.Companion.getShared().setTermsOfUseInAppVersion(date);
        } else if (i_2.n(path, LanguageConfigDataTypes.SNS_SHARE_CONSENT.getValue(), false)) {
            WeldevikPreferences.Companion.getShared().setSnsConsentInAppVersion(date);
        }
    }
}
