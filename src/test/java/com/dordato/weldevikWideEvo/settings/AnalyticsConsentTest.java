/*
 * Drives the first start from the splash screen to the consent screen and checks where the start
 * event goes. SplashActivity runs with the US region set, and the test waits until the held log
 * file in the app's files directory records the start, permissions and settings events, while
 * Firebase's logged count stays the same. Then PrivacyPolicyActivity has analyticsEnabled forced
 * on and its navigation handler called. After that the start event must be logged exactly once
 * more, the held file must be gone and the first-time privacy flag must be cleared. Polling and
 * file reading use LanguageUpdateTest's static helpers.
 */
package com.dordato.weldevikWideEvo.settings;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.dordato.weldevikWideEvo.ui.startup.PrivacyPolicyActivity;
import com.dordato.weldevikWideEvo.ui.startup.SplashActivity;
import com.dordato.weldevikWideEvo.utils.RegionType;
import com.dordato.weldevikWideEvo.utils.WeldevikPreferences;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import analytics.AnalyticsEvent;

/** Events of the first start are held until the user agrees to analytics, then sent. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsConsentTest {

    /**
     * Counts logged events with this name; callers compare against a baseline taken before the
     * flow, not against an absolute number.
     */
    private static long sent(String name) {
        return FirebaseAnalytics.getInstance(null).getLoggedEvents().stream()
                .filter(e -> e.getKey().equals(name)).count();
    }

    @Test
    public void theAppStartIsHeldUntilConsentAndSentAfterIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String appStart = AnalyticsEvent.APP_START.getEventName();
        WeldevikPreferences.shared.setSelectedRegion(RegionType.US);
        long before = sent(appStart);
        File held = new File(app.getFilesDir(), "analytics_log.json");

        Robolectric.buildActivity(SplashActivity.class).setup();
        LanguageUpdateTest.await("start held", () -> LanguageUpdateTest.read(held).contains("APP_START"));
        // with the permissions and settings at the start (PermissionCheckTask)
        LanguageUpdateTest.await("permissions and settings held", () -> LanguageUpdateTest.read(held).contains("APP_PERMISSIONS")
                && LanguageUpdateTest.read(held).contains("APP_SETTINGS"));
        // Held, not sent: the count still equals the baseline taken before the splash screen was
        // built.
        assertTrue(sent(appStart) == before);

        PrivacyPolicyActivity policy = Robolectric.buildActivity(PrivacyPolicyActivity.class).setup().get();
        // Set directly rather than through a view, so handleNavigation sees consent given; the
        // decor view serves as the clicked view.
        policy.analyticsEnabled = true;
        policy.handleNavigation(policy.getWindow().getDecorView());

        // before + 1 means the held start event is sent once after consent, not once per event it
        // was held with.
        LanguageUpdateTest.await("start sent", () -> sent(appStart) == before + 1);
        // The held file is deleted once its events are sent, so its absence marks the end of the
        // flush.
        LanguageUpdateTest.await("held log cleared", () -> !held.exists());
        assertFalse(WeldevikPreferences.shared.isFirstTimePrivacyPolicy());
    }
}
