/*
 * View callback on the privacy settings screen that saves the user's analytics choice. It writes
 * the activity's analyticsEnabled flag to the shared preferences. It then applies analytics
 * consent through the logger from AnalyticsManager, using the activity. Finally it finishes the
 * activity and returns Unit.
 */
package app.ui.listeners;

import kotlin.jvm.internal.Lambda;

import android.view.View;

import analytics.AnalyticsLogger;
import app.util3.AnalyticsManager;
import com.dordato.weldevikWideEvo.ui.settings.privacy.PrivacyPolicySettingsActivity;
import com.dordato.weldevikWideEvo.utils.WeldevikPreferences;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PrivacyAgreeHandler extends Lambda implements Function1 {
    public final PrivacyPolicySettingsActivity activity;

    public PrivacyAgreeHandler(PrivacyPolicySettingsActivity privacyPolicySettingsActivity) {
        super(1);
        this.activity = privacyPolicySettingsActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The View is only null-checked; the value saved comes from the activity's
        // analyticsEnabled field, which the radio listener sets.
        Intrinsics.checkNotNullParameter((View) obj, "it");
        WeldevikPreferences.Companion.getShared().setAnalyticsEnabled(this.activity.analyticsEnabled);
        kotlin.Lazy logScope = AnalyticsLogger.logScope;
        AnalyticsLogger analyticsLogger = AnalyticsManager.getInstance();
        PrivacyPolicySettingsActivity privacyPolicySettingsActivity = this.activity;
        analyticsLogger.applyAnalyticsConsent(privacyPolicySettingsActivity);
        // Finish comes last, after the preference is written and the consent applied with this
        // activity.
        privacyPolicySettingsActivity.finish();
        return Unit.INSTANCE;
    }
}
