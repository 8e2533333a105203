/*
 * Inserts print history rows with image source 0 and calls handleInAppReview on the settings
 * screen after 29 rows and again after 30. With 29 the shown flag must stay false after a fixed
 * wait. One more row makes it turn true, so the threshold is reached at the 30th print of that
 * source. The region is set to US before the screen is built.
 */
package com.dordato.weldevikWideEvo.settings;

import static org.junit.Assert.assertFalse;

import com.dordato.weldevikWideEvo.db.dao.PrintHistoryDao;
import com.dordato.weldevikWideEvo.db.entity.PrintHistory;
import com.dordato.weldevikWideEvo.ui.settings.SettingsActivity;
import com.dordato.weldevikWideEvo.utils.AppReviewHelper;
import com.dordato.weldevikWideEvo.utils.RegionType;
import com.dordato.weldevikWideEvo.utils.WeldevikPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.util3.AppContainer;

/** The in-app review is asked for once a feature has 30 prints, once per feature. */
@RunWith(RobolectricTestRunner.class)
public class RateAppTest {

    /** Room refuses the main thread. */
    private static void prints(PrintHistoryDao dao, int count) throws Exception {
        // A single worker runs every insert, and get() blocks until all are done, so the count is
        // final before the review check.
        java.util.concurrent.Executors.newSingleThreadExecutor().submit(() -> {
            for (int i = 0; i < count; i++) {
                PrintHistory print = new PrintHistory();
                print.setImageSource(0);
                dao.insert(print);
            }
        }).get();
    }

    @Test
    public void theReviewIsAskedForAtTheThirtiethPrintOfAFeature() throws Exception {
        WeldevikPreferences.shared.setSelectedRegion(RegionType.US);
        SettingsActivity screen = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        PrintHistoryDao dao = AppContainer.getDatabaseHolder().weldevikWideEvoDatabase.printHistoryDao();

        prints(dao, 29);
        AppReviewHelper.Companion.getShared().handleInAppReview(screen);
        // A fixed wait instead of polling, since the expected result is that nothing changes.
        Thread.sleep(500);
        ShadowLooper.idleMainLooper();
        assertFalse(WeldevikPreferences.shared.isInAppReviewShownLantaNia());

        prints(dao, 1);
        AppReviewHelper.Companion.getShared().handleInAppReview(screen);
        // Polls until the flag turns true, within the shared await limit.
        LanguageUpdateTest.await("review asked", () -> WeldevikPreferences.shared.isInAppReviewShownLantaNia());
    }
}
