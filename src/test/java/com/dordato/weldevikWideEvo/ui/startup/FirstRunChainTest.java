package com.dordato.weldevikWideEvo.ui.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.dordato.weldevikWideEvo.models.WalkthroughType;
import com.dordato.weldevikWideEvo.ui.bluetooth.BluetoothGuidanceActivity;
import com.dordato.weldevikWideEvo.ui.startup.walkthrough.WalkThroughScreenActivity;
import com.dordato.weldevikWideEvo.ui.topscreen.TopScreenActivity;
import com.dordato.weldevikWideEvo.utils.StartupScreen;
import com.dordato.weldevikWideEvo.utils.WeldevikPreferences;
import com.dordato.weldevikWideEvo.utils.language.LanguageManager;
import com.dordato.weldevikWideEvo.utils.language.LanguageManagerKt;
import com.elsadex.weldevikWideEvo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** A clean install walks the first-run screens by their own buttons; each step saves the next one. */
@RunWith(RobolectricTestRunner.class)
public class FirstRunChainTest {

    private static Activity open(Intent intent) {
        try {
            Class<? extends Activity> type =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Clicks the view as a user would (after the click guard's interval; no view: the screen moves on by
     * itself) and opens what it started.
     */
    private static Activity click(Activity activity, View view, Class<?> expected, StartupScreen saved) {
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        if (view != null) view.performClick();
        ShadowLooper.idleMainLooper();
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertEquals(saved, WeldevikPreferences.shared.getCurrentStartupScreen());
        return open(next);
    }

    /** The screen's main button: the one in its bottom card. */
    private static View bottomButton(Activity activity) {
        return ((ViewGroup) activity.findViewById(R.id.bottomLayout)).getChildAt(0);
    }

    @Test
    public void theFirstRunChainEndsOnTheTopScreen() {
        // Android creates the manifest's providers at process start; Robolectric only on first use.
        RuntimeEnvironment.getApplication().getContentResolver()
                .acquireContentProviderClient("com.elsadex.weldevikWideEvo.androidx-startup").close();
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        Activity terms = open(Shadows.shadowOf(splash).getNextStartedActivity());
        assertTrue(terms instanceof TermsOfUsageActivity);

        // This build's flavour forces the CN region, so the terms lead straight to the policy.
        Activity policy = click(terms, bottomButton(terms),
                PrivacyPolicyActivity.class, StartupScreen.POLICY);
        // In CN there is no analytics choice to make: the policy moves on at once, analytics on.
        Activity guidance = click(policy, null, BluetoothGuidanceActivity.class, StartupScreen.BT_GUIDANCE);
        assertTrue(WeldevikPreferences.shared.getAnalyticsEnabled());

        Activity walkthrough = click(guidance, guidance.findViewById(R.id.textSkip),
                WalkThroughScreenActivity.class, StartupScreen.WALKTHROUGH);
        walkthrough.onBackPressed();
        ShadowLooper.idleMainLooper();
        Intent top = Shadows.shadowOf(walkthrough).getNextStartedActivity();
        assertEquals(TopScreenActivity.class.getName(), top.getComponent().getClassName());
        assertEquals(StartupScreen.TOP, WeldevikPreferences.shared.getCurrentStartupScreen());
        open(top);
        // The process lifecycle observer marks the app as in the foreground while a screen is started.
        assertTrue(com.dordato.weldevikWideEvo.WeldevikWideEvoApplication.Companion.isActive());
    }

    @Test
    public void nextWalksTheWalkthroughPagesAndCompletesItOnTheTopScreen() throws InterruptedException {
        // The bundled dictionary is loaded on a worker thread at start.
        for (int i = 0; i < 300 && LanguageManager.shared.getLanguageDictionary() == null; i++) Thread.sleep(50);
        WalkThroughScreenActivity walkthrough = Robolectric.buildActivity(WalkThroughScreenActivity.class,
                new Intent().putExtra("walkThroughType", WalkthroughType.STARTUP.getValue())).setup().get();
        assertEquals(4, walkthrough.binding.panelPager.getAdapter().getCount());
        for (int page = 1; page <= 4; page++) {
            ShadowLooper.idleMainLooper();
            assertEquals(LanguageManagerKt.localized(walkthrough.walkthroughContents.get(page - 1).getHeading(), walkthrough),
                    walkthrough.binding.tvWalkThroughTitle.getText().toString());
            assertEquals(page == 4, walkthrough.walkthroughSeen);
            walkthrough.binding.actionButton.performClick();
        }
        ShadowLooper.idleMainLooper();
        assertTrue(walkthrough.isFinishing());
        assertEquals(TopScreenActivity.class.getName(),
                Shadows.shadowOf(walkthrough).getNextStartedActivity().getComponent().getClassName());
        assertEquals(StartupScreen.TOP, WeldevikPreferences.shared.getCurrentStartupScreen());
        assertTrue(WeldevikPreferences.shared.isWalkThroughCompleted());
    }

    @Test
    public void aRegionWithLogRulesAsksForLogConsentBeforeThePolicy() {
        Activity region = Robolectric.buildActivity(RegionSelectionActivity.class).setup().get();
        ((RadioButton) region.findViewById(R.id.europe_select)).setChecked(true);
        Activity logs = click(region, bottomButton(region),
                LogCollectionSettingsActivity.class, StartupScreen.LOG_CONSENT);
        assertEquals(com.dordato.weldevikWideEvo.utils.RegionType.EU, WeldevikPreferences.shared.getSelectedRegion());
        click(logs, bottomButton(logs), PrivacyPolicyActivity.class, StartupScreen.POLICY);
    }
}
