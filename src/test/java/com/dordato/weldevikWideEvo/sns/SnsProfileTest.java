/*
 * Checks the user profile screen. Three posts are seeded on the server and stored on the phone,
 * one as the user's own post and two as saved. One saved post is then hidden on the server. Each
 * of the two tabs must show one post, and opening the profile must log a gallery my-page event
 * whose own image count is one.
 */
package com.dordato.weldevikWideEvo.sns;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.dordato.weldevikWideEvo.api.data.responsemodel.SNSPostData;
import com.dordato.weldevikWideEvo.ui.sns.profile.SnsUserProfileActivity;
import com.dordato.weldevikWideEvo.utils.SNSUserProfileTabs;
import com.dordato.weldevikWideEvo.utils.WeldevikPreferences;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import analytics.AnalyticsEvent;
import analytics.AnalyticsLogger;

import app.sns.sync.DorviLixStore;
import app.sns.sync.SnsUserGalleryFragment;
import standin.sns.SnsServer;

@RunWith(RobolectricTestRunner.class)
public class SnsProfileTest {

    @BeforeClass
    public static void server() throws Exception {
        SnsTestSupport.startServer();
    }

    /**
     * A post with only its uid set, which is enough here to store it on the phone under the uid
     * the server returned.
     */
    private static SNSPostData post(String uid) {
        SNSPostData post = new SNSPostData();
        post.setUid(uid);
        return post;
    }

    /**
     * Looks for the gallery fragment of that tab whose adapter already exists and returns its item
     * count. -1 means the fragment or its adapter is not there yet, so the wait keeps polling.
     */
    private static int shown(SnsUserProfileActivity profile, SNSUserProfileTabs tab) {
        for (Fragment fragment : profile.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SnsUserGalleryFragment && ((SnsUserGalleryFragment) fragment).filterType == tab
                    && ((SnsUserGalleryFragment) fragment).adapter != null) {
                return ((SnsUserGalleryFragment) fragment).adapter.items.size();
            }
        }
        return -1;
    }

    /**
     * Returns the bundle of the first logged SNS_GALLERY_MYPAGE_VIEW event, or null if none has
     * been logged yet.
     */
    private static Bundle countsEvent() {
        return FirebaseAnalytics.getInstance(null).getLoggedEvents().stream()
                .filter(e -> e.getKey().equals(AnalyticsEvent.SNS_GALLERY_MYPAGE_VIEW.getEventName()))
                .map(e -> e.getValue()).findFirst().orElse(null);
    }

    @Test
    public void theProfileTabsShowTheOwnAndSavedPostsAfterDroppingThoseTheServerHid() throws Exception {
        SnsServer.reset();
        String own = SnsServer.addPost(1, 1, 0, 1);
        String saved = SnsServer.addPost(2, 2, 0, 1);
        String hidden = SnsServer.addPost(3, 3, 0, 1);
        // The local store is written on another thread, as its database work requires; the lambda
        // returns null only to fit Callable.
        SnsTestSupport.offMain(() -> {
            DorviLixStore.store(post(own), true, null);
            DorviLixStore.store(post(saved), null, true);
            DorviLixStore.store(post(hidden), null, true);
            return null;
        });
        // The post is hidden after it was stored, so two posts are stored as saved but the saved
        // tab must show only one.
        SnsServer.hide(hidden);
        // Analytics consent is enabled and applied before the profile opens, because the counts
        // event is checked afterwards.
        WeldevikPreferences.shared.setAnalyticsEnabled(true);
        AnalyticsLogger.getShared().applyAnalyticsConsent(RuntimeEnvironment.getApplication());

        SnsUserProfileActivity profile = Robolectric.buildActivity(SnsUserProfileActivity.class).setup().get();
        SnsTestSupport.waitFor("both tabs", () -> profile.binding.tabLayout.getTabCount() == 2
                && shown(profile, SNSUserProfileTabs.YOUR_POSTS) == 1 && shown(profile, SNSUserProfileTabs.SAVED_POSTS) == 1);
        // Opening the profile reports the counts of the own and saved posts kept on the phone.
        SnsTestSupport.waitFor("the counts event", () -> countsEvent() != null);
        // own_image_count counts only the single post stored as the user's own.
        assertEquals(1, countsEvent().getInt("own_image_count"));
    }
}
