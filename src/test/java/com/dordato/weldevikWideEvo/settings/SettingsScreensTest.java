/*
 * Opens SettingsActivity before each test and drives its entries by clicking views, reading the
 * intent each click starts and building the target screen from that intent. The static click
 * helper first advances the main looper 2 s so the guard lets the click through; other test
 * classes use it too. The tests cover the quality mode saved to preferences, a region change that
 * leads to the EU privacy policy page, localized texts on the region screen, the terms and licence
 * pages, and the help, manual and FAQ targets. Most tests first wait for the language files copied
 * on a worker thread.
 */
package com.dordato.weldevikWideEvo.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.dordato.weldevikWideEvo.models.WalkthroughType;
import com.dordato.weldevikWideEvo.ui.settings.SettingsActivity;
import com.dordato.weldevikWideEvo.ui.settings.mode.ImageQualityModeActivity;
import com.dordato.weldevikWideEvo.ui.settings.oss.OssActivity;
import com.dordato.weldevikWideEvo.ui.settings.privacy.PrivacyPolicySettingsActivity;
import com.dordato.weldevikWideEvo.ui.settings.region.RegionSettingsActivity;
import com.dordato.weldevikWideEvo.ui.settings.terms.TermsOfUseSettingsActivity;
import com.dordato.weldevikWideEvo.ui.startup.walkthrough.WalkThroughScreenActivity;
import com.dordato.weldevikWideEvo.utils.PrintMode;
import com.dordato.weldevikWideEvo.utils.RegionType;
import com.dordato.weldevikWideEvo.utils.WeldevikPreferences;
import com.dordato.weldevikWideEvo.utils.language.LanguageManager;
import com.dordato.weldevikWideEvo.utils.language.LanguageManagerKt;
import com.elsadex.weldevikWideEvo.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

import app.binding.AbstractQualitySelectionBinding;

/** The settings screen's entries, clicked as a user would, and the screens they open. */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {

    private SettingsActivity settings;

    @Before
    public void openSettings() {
        settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    /** Clicks past the 1 s double-click guard and returns the screen the click opened. */
    static Intent click(android.app.Activity from, View view) {
        // 2 s exceeds the 1 s guard, so a click soon after an earlier one is not dropped.
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        view.performClick();
        ShadowLooper.idleMainLooper();
        // Robolectric removes the intent from its queue, so each started screen is read once; null
        // if the click started nothing.
        return Shadows.shadowOf(from).getNextStartedActivity();
    }

    static String loadedUrl(WebView webView) {
        // The URL last passed to the WebView, read from its shadow, since no page actually loads.
        return Shadows.shadowOf(webView).getLastLoadedUrl();
    }

    /** The first-run copy of the bundled language files runs on a worker thread. */
    static void awaitLanguageFiles(android.content.Context context) throws InterruptedException {
        File terms = new File(context.getFilesDir(), "Languages/TermsOfUse/en.html");
        // Waits for both the terms file and the dictionary, up to 300 rounds of 50 ms; only the
        // file is asserted afterwards.
        for (int i = 0; i < 300 && !(terms.exists() && LanguageManager.shared.getLanguageDictionary() != null); i++) {
            Thread.sleep(50);
        }
        assertTrue("language files copied", terms.exists());
    }

    @Test
    public void qualityModeChosenOnItsScreenIsSavedAndShownInSettings() throws Exception {
        // Starts from NATURAL so a later RICH value shows the screen's choice was saved.
        WeldevikPreferences.shared.setPrintMode(PrintMode.NATURAL);
        Intent open = click(settings, settings.binding.btnImageQuality);
        assertEquals(ImageQualityModeActivity.class.getName(), open.getComponent().getClassName());

        ImageQualityModeActivity mode = Robolectric.buildActivity(ImageQualityModeActivity.class, open).setup().get();
        // The binding is read by reflection; setAccessible lets the test reach the field whatever
        // its visibility.
        java.lang.reflect.Field field = ImageQualityModeActivity.class.getDeclaredField("binding");
        field.setAccessible(true);
        AbstractQualitySelectionBinding binding = (AbstractQualitySelectionBinding) field.get(mode);
        click(mode, binding.qualitySelectionLayout.richMode);
        // OK saves the chosen mode and finishes the screen.
        click(mode, binding.qualitySelectionLayout.okButton);

        assertEquals(PrintMode.RICH, WeldevikPreferences.shared.getPrintMode());
        assertTrue(mode.isFinishing());
    }

    @Test
    public void aNewRegionLeadsToThatRegionsPrivacyPolicy() throws Exception {
        awaitLanguageFiles(settings);
        // US first, so picking the second radio button is a real change, to EU.
        WeldevikPreferences.shared.setSelectedRegion(RegionType.US);
        Intent open = click(settings, settings.binding.btnUsageAreaSettings);
        RegionSettingsActivity region = Robolectric.buildActivity(RegionSettingsActivity.class, open).setup().get();

        region.binding.itemBinding.secondRadioBtn.performClick();
        Intent next = click(region, region.binding.itemBinding.btnOk);

        assertEquals(RegionType.EU, WeldevikPreferences.shared.getSelectedRegion());
        assertEquals(PrivacyPolicySettingsActivity.class.getName(), next.getComponent().getClassName());
        PrivacyPolicySettingsActivity policy = Robolectric.buildActivity(PrivacyPolicySettingsActivity.class, next).setup().get();
        // The policy page is a file under the EU folder of the copied language files, picked for
        // the new region and English.
        assertTrue(loadedUrl(policy.binding.webView), loadedUrl(policy.binding.webView).endsWith("Languages/PrivacyPolicy/EU/en.html"));
    }

    @Test
    public void textsSetOneAfterAnotherEachStayOnTheirView() throws Exception {
        awaitLanguageFiles(settings);
        RegionSettingsActivity region = Robolectric.buildActivity(RegionSettingsActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        // Each view is compared with its own localized string, so a text set on the wrong view
        // shows up here.
        assertEquals(LanguageManagerKt.localized(R.string.region_selection_us_button, region),
                region.binding.itemBinding.firstRadioBtn.getText().toString());
        assertEquals(LanguageManagerKt.localized(R.string.ok_text, region),
                region.binding.itemBinding.btnOk.getText().toString());
    }

    @Test
    public void termsAndLicencesShowTheirPages() throws Exception {
        awaitLanguageFiles(settings);
        Intent terms = click(settings, settings.binding.btnTermsOfService);
        TermsOfUseSettingsActivity termsScreen = Robolectric.buildActivity(TermsOfUseSettingsActivity.class, terms).setup().get();
        assertTrue(loadedUrl(termsScreen.binding.webView).endsWith("Languages/TermsOfUse/en.html"));

        Intent oss = click(settings, settings.binding.btnOss);
        OssActivity ossScreen = Robolectric.buildActivity(OssActivity.class, oss).setup().get();
        // The licences load from the APK assets, not from the copied language files.
        assertEquals("file:///android_asset/licenses.html", loadedUrl(ossScreen.binding.webView));
    }

    @Test
    public void helpOpensTheWalkthroughAndTheManualAndFaqOpenTheBrowser() throws Exception {
        awaitLanguageFiles(settings);
        Intent walkthrough = click(settings, settings.binding.layoutTopBar.ivTopBarEnd3);
        assertEquals(WalkThroughScreenActivity.class.getName(), walkthrough.getComponent().getClassName());
        // -1 as the default makes a missing extra fail instead of matching.
        assertEquals(WalkthroughType.SETTINGS.getValue(), walkthrough.getIntExtra("walkThroughType", -1));

        Intent manual = click(settings, settings.binding.btnHowToUse);
        assertEquals(Intent.ACTION_VIEW, manual.getAction());
        // The expected URLs come from the localized strings, so they follow whichever dictionary
        // is active.
        assertEquals(LanguageManagerKt.localized(R.string.how_to_use_url, settings), manual.getDataString());
        Intent faq = click(settings, settings.binding.btnFaq);
        assertEquals(LanguageManagerKt.localized(R.string.faq_url, settings), faq.getDataString());
    }
}
