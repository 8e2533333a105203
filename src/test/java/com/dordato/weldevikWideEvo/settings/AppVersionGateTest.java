/*
 * Checks the update prompt on the home screen by feeding the two Remote Config version codes
 * through system properties, building TopScreenActivity and taking the latest AlertDialog
 * Robolectric recorded. One test runs three cases, each with a fresh dialog record: a forced,
 * non-cancelable dialog whose update button starts an ACTION_VIEW intent, an optional cancelable
 * one, and no dialog. The @After method removes both properties so later tests see no override.
 */
package com.dordato.weldevikWideEvo.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.dordato.weldevikWideEvo.ui.topscreen.TopScreenActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** The home screen checks the app version against Remote Config (its values are settings). */
@RunWith(RobolectricTestRunner.class)
public class AppVersionGateTest {

    private static AlertDialog promptOnHome(String minimum, String latest) {
        System.setProperty("weldevik.remoteConfig.android_app_minimum_version_code", minimum);
        System.setProperty("weldevik.remoteConfig.android_app_latest_version_code", latest);
        // Cleared so a dialog from an earlier call in the same test is never returned; with no
        // prompt the result is null.
        ShadowAlertDialog.reset();
        TopScreenActivity top = Robolectric.buildActivity(TopScreenActivity.class).setup().get();
        // Runs pending main-looper work so a dialog shown after setup is recorded before the
        // lookup.
        ShadowLooper.idleMainLooper();
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    @After
    public void clearSettings() {
        System.clearProperty("weldevik.remoteConfig.android_app_minimum_version_code");
        System.clearProperty("weldevik.remoteConfig.android_app_latest_version_code");
    }

    @Test
    public void aMinimumAboveThisVersionForcesTheUpdateAndANewerLatestOnlyOffersIt() {
        // Together the cases put this build's version code at 62: a minimum of 63 is above it and
        // forces the update, a minimum of 62 is not.
        AlertDialog forced = promptOnHome("63", "63");
        assertFalse(Shadows.shadowOf(forced).isCancelable());
        // The forced dialog hides its negative button, leaving only the update action.
        assertEquals(View.GONE, forced.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        forced.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent store = Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());

        // Minimum 62 passes, but latest 63 is newer, so the update is only offered: the dialog can
        // be cancelled and both buttons show.
        AlertDialog optional = promptOnHome("62", "63");
        assertTrue(Shadows.shadowOf(optional).isCancelable());
        assertEquals(View.VISIBLE, optional.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());

        // Latest equal to the installed 62 means nothing newer, so no dialog at all.
        assertEquals(null, promptOnHome("62", "62"));
    }
}
