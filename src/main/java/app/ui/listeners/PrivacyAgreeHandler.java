package app.ui.listeners;

import aj.Lambda;

import android.view.View;

import analytics.AnalyticsLogger;
import app.util3.LogCategory;
import com.dordato.weldevikWideEvo.ui.settings.privacy.PrivacyPolicySettingsActivity;
import com.dordato.weldevikWideEvo.utils.WeldevikPreferences;
import lb.Intrinsics;
import ni.Unit;
import zi.Function1;

/**
 * Click handler that saves the analytics choice from the settings screen, then closes that screen.
 */
public final class PrivacyAgreeHandler extends Lambda implements Function1 {
    public final PrivacyPolicySettingsActivity activity;

    public PrivacyAgreeHandler(PrivacyPolicySettingsActivity privacyPolicySettingsActivity) {
        super(1);
        this.activity = privacyPolicySettingsActivity;
    }

    @Override // zi.Function1
    public final Object invoke(Object obj) {
        Intrinsics.f((View) obj, "it");
        // Saves the activity's current field, which is the last radio selection or its starting
        // value if nothing was changed.
        WeldevikPreferences.Companion.getShared().setAnalyticsEnabled(this.activity.analyticsEnabled);
        ni.i_2 logScope = AnalyticsLogger.logScope;
        LogCategory logCategory = LogCategory.getInstance();
        PrivacyPolicySettingsActivity privacyPolicySettingsActivity = this.activity;
        logCategory.update(privacyPolicySettingsActivity);
        // Finish comes last, after the preference is written and the category updated with this
        // activity.
        privacyPolicySettingsActivity.finish();
        return Unit.a;
    }
}
