/*
 * Checks the SNS gallery against the local server. Two posts are seeded and the gallery must list
 * both, the first seeded one first. Adding a hashtag narrows the list to the post carrying it and
 * shows one chip in the toolbar. Closing that chip brings both posts back, removes the chip and
 * hides the toolbar row.
 */
package com.dordato.weldevikWideEvo.sns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.dordato.weldevikWideEvo.api.data.responsemodel.SNSPostData;
import com.dordato.weldevikWideEvo.ui.sns.DorreMexActivity;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.dorremex.DorreMexFragment;
import snsfilter.SnsFilterStore;
import standin.sns.SnsServer;

@RunWith(RobolectricTestRunner.class)
public class SnsGalleryTest {

    @BeforeClass
    public static void server() throws Exception {
        SnsTestSupport.startServer();
    }

    /**
     * Runs before each test so the server's posts and registrations and the static filter list
     * start empty; addPost returns the uid the assertions compare with.
     */
    @Before
    public void clearFilters() {
        SnsServer.reset();
        SnsFilterStore.selectedFilters.clear();
    }

    /**
     * Reads the items the gallery fragment's adapter holds right now; the first wait checks that
     * snsFilterHost is non-null before calling this, because polling starts before the fragment
     * exists.
     */
    private static List<Object> shown(DorreMexActivity gallery) {
        return ((DorreMexFragment) gallery.snsFilterHost).adapter.items;
    }

    @Test
    public void theGalleryShowsTheServersPostsAndAPickedHashtagNarrowsThemUntilItsChipIsRemoved() {
        String sunset = SnsServer.addPost(1, 2, 0, 1, "sunset");
        String beach = SnsServer.addPost(3, 4, 0, 2, "beach", "sunset");
        DorreMexActivity gallery = Robolectric.buildActivity(DorreMexActivity.class).setup().get();
        SnsTestSupport.waitFor("two posts", () -> gallery.snsFilterHost != null && shown(gallery).size() == 2);
        assertEquals(sunset, ((SNSPostData) shown(gallery).get(0)).getUid());
        // Opening the gallery registers with the server, and the registration the server recorded
        // must carry productId "wide-evo".
        assertEquals("wide-evo", SnsServer.registrations().values().iterator().next().get("productId").getAsString());

        // Only the beach post carries "beach", so the list drops to one item and hashtag mode
        // turns on.
        gallery.addHashtag("#beach");
        SnsTestSupport.waitFor("the beach post", () -> shown(gallery).size() == 1);
        assertEquals(beach, ((SNSPostData) shown(gallery).get(0)).getUid());
        ChipGroup chips = (ChipGroup) gallery.dorreMexBinding.toolbarBinding.content;
        assertEquals(1, chips.getChildCount());
        assertTrue(gallery.getHashtagMode());

        Chip chip = (Chip) chips.getChildAt(0);
        chip.performCloseIconClick();
        SnsTestSupport.waitFor("both posts again", () -> shown(gallery).size() == 2);
        assertEquals(0, chips.getChildCount());
        assertEquals(View.GONE, ((View) gallery.dorreMexBinding.toolbarBinding.root).getVisibility());
    }
}
