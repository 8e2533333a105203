/*
 * Drives the post detail screen against the local SNS server, opening it from an intent that
 * carries a post built here and the screen it came from. Tapping the image opens the post's link
 * in another app. Reporting is counted on the server and closes the screen, and an unknown post
 * shows the server's status code. Importing is counted on the server, keeps the post on the phone
 * and opens the print preview. A tapped hashtag replaces the gallery filters. Each test resets the
 * server and the filters first.
 */
package com.dordato.weldevikWideEvo.sns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dordato.weldevikWideEvo.api.data.responsemodel.SNSPostData;
import com.dordato.weldevikWideEvo.models.FavoriteImageModel;
import com.dordato.weldevikWideEvo.models.SNSFilterModel;
import com.dordato.weldevikWideEvo.ui.lantaNia.LantaNiaActivity;
import com.dordato.weldevikWideEvo.ui.sns.DorreMexActivity;
import com.dordato.weldevikWideEvo.ui.sns.detail.DorviLixDetailActivity;
import com.dordato.weldevikWideEvo.utils.Constants;
import com.dordato.weldevikWideEvo.utils.LocalDirectory;
import com.dordato.weldevikWideEvo.utils.MelsaRixIdentifier;
import com.dordato.weldevikWideEvo.utils.WeldevikPreferences;
import com.dordato.weldevikWideEvo.utils.enums.SNSFilterType;
import com.elsadex.weldevikWideEvo.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.util.ArrayList;
import java.util.Arrays;

import app.dorremex.DorreMexFragment;
import app.favorites.AddToFavoriteSheet;
import app.sns.sync.DorviLixStore;
import snsfilter.SnsFilterStore;
import standin.sns.SnsServer;

@RunWith(RobolectricTestRunner.class)
public class SnsPostDetailTest {

    @BeforeClass
    public static void server() throws Exception {
        SnsTestSupport.startServer();
    }

    @Before
    public void reset() {
        SnsServer.reset();
        SnsFilterStore.selectedFilters.clear();
    }

    private static SNSPostData post(String uid) {
        String base = System.getProperty("weldevik.snsUrl");
        SNSPostData post = new SNSPostData();
        post.setUid(uid);
        post.setPostedIgImageUrl(base + "sns-posts/" + uid);
        post.setPostedBlobImageUrl(base + "sns-images/" + uid + ".png");
        post.setFilmEffect(3);
        post.setLensEffect(4);
        post.setHashTags(new ArrayList<>(Arrays.asList("beach")));
        post.setPostedDateTime("2026-03-05T12:00:00.000Z");
        return post;
    }

    /**
     * setup() creates, starts and resumes the screen before the test touches it. The identifier
     * records where the screen was opened from, which decides whether a hashtag tap starts the
     * gallery.
     */
    private static DorviLixDetailActivity open(SNSPostData post, MelsaRixIdentifier from) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DorviLixDetailActivity.class)
                .putExtra(DorviLixDetailActivity.EXTRA_POST, post)
                .putExtra(DorviLixDetailActivity.EXTRA_IDENTIFIER, from.getValue());
        return Robolectric.buildActivity(DorviLixDetailActivity.class, intent).setup().get();
    }

    /**
     * Presses the positive button of the most recent dialog; the helper's click first idles past
     * the app's one-second tap guard.
     */
    private static void clickDialogButton() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        SnsTestSupport.click(dialog.findViewById(R.id.btn_positive));
    }

    @Test
    public void thePostsLinkOpensInThePhotoSharingApp() {
        SNSPostData post = post(SnsServer.addPost(3, 4, 0, 1, "beach"));
        DorviLixDetailActivity detail = open(post, MelsaRixIdentifier.SNS_GALLERY_SCREEN);
        // The top container's click must send an ACTION_VIEW for the post's link, addressed to the
        // photo-sharing app's package.
        SnsTestSupport.click(detail.binding.topContainer);
        Intent view = Shadows.shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(post.getPostedIgImageUrl(), view.getData().toString());
        assertEquals("com.instagram.android", view.getPackage());
    }

    @Test
    public void aReportedPostLeavesTheGalleryAndAFailedReportShowsTheServerError() {
        String uid = SnsServer.addPost(3, 4, 0, 1, "beach");
        DorviLixDetailActivity detail = open(post(uid), MelsaRixIdentifier.SNS_GALLERY_SCREEN);
        // The toolbar's end icon asks for confirmation. The first positive press sends the report,
        // and the wait needs one report counted for the uid and the thanks dialog showing.
        // Pressing that dialog's button finishes the screen.
        SnsTestSupport.click(detail.binding.toolbar.ivTopBarEnd1);
        clickDialogButton();
        SnsTestSupport.waitFor("the thanks", () -> SnsServer.reportCount(uid) == 1 && ShadowDialog.getLatestDialog().isShowing());
        clickDialogButton();
        assertTrue(detail.isFinishing());

        // The server does not know this uid and answers 404, so the error dialog's message must
        // end with "(404)"; reportPost is called directly, without the confirmation step.
        DorviLixDetailActivity unknown = open(post("no-such-post"), MelsaRixIdentifier.SNS_GALLERY_SCREEN);
        unknown.reportPost();
        SnsTestSupport.waitFor("the error", () -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            TextView message = dialog == null ? null : dialog.findViewById(R.id.tv_message);
            return message != null && dialog.isShowing() && message.getText().toString().endsWith("(404)");
        });
    }

    @Test
    public void importingKeepsThePostOnThePhoneCountsItAndOpensItsPrint() throws Exception {
        String uid = SnsServer.addPost(3, 4, 0, 1, "beach");
        DorviLixDetailActivity detail = open(post(uid), MelsaRixIdentifier.SNS_GALLERY_SCREEN);
        // The download icon on the print info imports the post. The print preview must open, the
        // server must count one import, and the local store must report the post saved.
        SnsTestSupport.click(detail.binding.printInfo.getBinding().imgDownload);
        SnsTestSupport.waitFor("the print preview", () -> Shadows.shadowOf(detail).peekNextStartedActivity() != null);
        assertEquals(LantaNiaActivity.class.getName(), Shadows.shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, SnsServer.importCount(uid));
        // The store is read on another thread, because it does database work.
        assertTrue(SnsTestSupport.offMain(() -> DorviLixStore.isSaved(uid)));
    }

    /**
     * The detail shows the post's date; after the camera took the post's effects, the sheet's Close
     * imports the post (SnsImportCoroutine): the server counts it, the progress closes, the kept post
     * is cleared, and the gallery card shows the new count.
     */
    @Test
    public void theCameraIconsImportIsCountedAndTheGalleryCardShowsIt() {
        // Gives the active network the validated capability before the import, which is how a
        // connected phone reports its network.
        ConnectivityManager network = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities validated = ShadowNetworkCapabilities.newInstance();
        Shadows.shadowOf(validated).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        Shadows.shadowOf(network).setNetworkCapabilities(network.getActiveNetwork(), validated);
        String uid = SnsServer.addPost(3, 4, 0, 1, "beach");
        DorviLixDetailActivity detail = open(post(uid), MelsaRixIdentifier.SNS_GALLERY_SCREEN);
        // The posted time is shown as a two-digit year, month and day separated by dots.
        assertEquals("26.03.05", detail.binding.printInfo.getBinding().timeText.getText().toString());

        // Sets the kept image by hand and shows the completed sheet. Idling lets the fragment
        // transaction commit, so findFragmentByTag finds the sheet.
        detail.pendingImage = new FavoriteImageModel(0, uid, LocalDirectory.SNS_TEMP_DIR);
        detail.showImportCompleted(true);
        ShadowLooper.idleMainLooper();
        AddToFavoriteSheet sheet = (AddToFavoriteSheet) detail.getSupportFragmentManager().findFragmentByTag(Constants.TAG_BOTTOMSHEET);
        SnsTestSupport.click(sheet.getBinding().registerButton);
        // The latest dialog after the click is the import's progress. The wait needs one import
        // counted on the server, that progress hidden and the kept SNS item cleared from
        // preferences.
        Dialog progress = ShadowDialog.getLatestDialog();
        SnsTestSupport.waitFor("the import", () -> SnsServer.importCount(uid) == 1 && !progress.isShowing()
                && WeldevikPreferences.Companion.getShared().getFavoriteSnsItem() == null);

        // A new gallery loads the posts again, and its first card's import count must read "1".
        // The wait first checks for a missing host, a missing grid or an empty grid.
        DorreMexActivity gallery = Robolectric.buildActivity(DorreMexActivity.class).setup().get();
        SnsTestSupport.waitFor("the card's count", () -> {
            RecyclerView grid = gallery.snsFilterHost == null ? null : ((DorreMexFragment) gallery.snsFilterHost).binding.dorreMexRecyclerView;
            TextView count = grid == null || grid.getChildCount() == 0 ? null : grid.getChildAt(0).findViewById(R.id.tvImportCount);
            return count != null && count.getText().toString().equals("1");
        });
    }

    @Test
    public void aHashtagTapFiltersTheGalleryByItAndReopensItOnlyFromTheTopScreen() {
        // A stale "old" hashtag filter is seeded, so the tap must replace the filter list rather
        // than add to it.
        SnsFilterStore.selectedFilters.add(new SNSFilterModel(SNSFilterType.HASHTAG, null, "old"));
        // The filter list is not reset between the two runs. The second run starts with the
        // "beach" filter the first one left and must still end with exactly that one.
        for (MelsaRixIdentifier from : new MelsaRixIdentifier[]{MelsaRixIdentifier.SNS_GALLERY_SCREEN, MelsaRixIdentifier.TOP_SCREEN}) {
            DorviLixDetailActivity detail = open(post(SnsServer.addPost(3, 4, 0, 1, "beach")), from);
            RecyclerView hashtags = detail.binding.listView;
            SnsTestSupport.waitFor("the hashtag row", () -> hashtags.getChildCount() == 1);
            ((android.view.ViewGroup) hashtags.getChildAt(0)).getChildAt(0).performClick();
            assertEquals(Arrays.asList(new SNSFilterModel(SNSFilterType.HASHTAG, null, "beach")), SnsFilterStore.selectedFilters);
            assertTrue(detail.isFinishing());
            Intent next = Shadows.shadowOf(detail).getNextStartedActivity();
            // Only when the screen was opened from the top screen does it start the gallery;
            // opened from the gallery, it just finishes without starting anything.
            if (from == MelsaRixIdentifier.TOP_SCREEN) {
                assertEquals(DorreMexActivity.class.getName(), next.getComponent().getClassName());
            } else {
                assertNull(next);
            }
        }
    }
}
