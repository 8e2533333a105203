/*
 * Checks which screen the splash opens: a new install goes to the terms of usage, and once a
 * startup step is saved in the preferences, a new splash opens that step's screen instead.
 */
package com.dordato.weldevikWideEvo.ui.startup;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.dordato.weldevikWideEvo.ui.startup.walkthrough.WalkThroughScreenActivity;
import com.dordato.weldevikWideEvo.utils.StartupScreen;
import com.dordato.weldevikWideEvo.utils.WeldevikPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private String nextScreen() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Runs the work queued on the main looper, so whatever the splash has posted has started
        // the next activity before the shadow is read.
        ShadowLooper.idleMainLooper();
        Intent next = Shadows.shadowOf(splash).getNextStartedActivity();
        return next.getComponent().getClassName();
    }

    @Test
    public void aFreshInstallStartsAtTheTermsAndARestartResumesAtTheSavedStep() {
        assertEquals(TermsOfUsageActivity.class.getName(), nextScreen());

        // The test goes on without a reinstall, so only the saved step differs between the two
        // splash launches.
        WeldevikPreferences.shared.setCurrentStartupScreen(StartupScreen.WALKTHROUGH);
        assertEquals(WalkThroughScreenActivity.class.getName(), nextScreen());
    }
}
