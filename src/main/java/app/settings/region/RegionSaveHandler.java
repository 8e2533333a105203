/*
 * Save click for region settings. If the chosen region differs from the stored one, it saves the
 * region, reports the change to analytics and opens the privacy policy settings screen. The region
 * activity is then finished in every case, so an unchanged region just closes it.
 */
package app.settings.region;

public final class RegionSaveHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final com.dordato.weldevikWideEvo.ui.settings.region.RegionSettingsActivity activity;

    @Override
    public final Object invoke(Object p1) {
        invoke((android.view.View) p1);
        return kotlin.Unit.INSTANCE;
    }

    public final void invoke(android.view.View it) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
        // The stored region is read fresh from shared preferences on each click.
        if (activity.selectedRegion != com.dordato.weldevikWideEvo.utils.WeldevikPreferences.Companion.getShared().getSelectedRegion()) {
            com.dordato.weldevikWideEvo.utils.WeldevikPreferences.Companion.getShared().setSelectedRegion(activity.selectedRegion);
            kotlin.Lazy loggerInstance = analytics.AnalyticsLogger.lazyInstance;
            app.util3.AnalyticsManager.getInstance().onRegionChanged(activity);
            // Started before finish, so the privacy screen is launched from the still-running
            // region activity.
            com.dordato.weldevikWideEvo.ui.settings.privacy.PrivacyPolicySettingsActivity.Companion.start(activity);
        }
        activity.finish();
    }

    public RegionSaveHandler(com.dordato.weldevikWideEvo.ui.settings.region.RegionSettingsActivity regionSettingsActivity) {
        super(1);
        this.activity = regionSettingsActivity;
    }
}
