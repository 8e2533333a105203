/*
 * Checks the posts filter screen against the local SNS server. One post with a hashtag is seeded.
 * Then a film-effect row and the hashtag row are tapped. Applying must put both choices into the
 * shared SnsFilterStore list, film effect first and then hashtag, and finish the screen.
 */
package com.dordato.weldevikWideEvo.sns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dordato.weldevikWideEvo.models.SNSFilterModel;
import com.dordato.weldevikWideEvo.ui.sns.filter.SNSPostsFilterActivity;
import com.dordato.weldevikWideEvo.utils.enums.SNSFilterType;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import snsfilter.SnsFilterStore;
import standin.sns.SnsServer;

@RunWith(RobolectricTestRunner.class)
public class SnsFilterTest {

    @BeforeClass
    public static void server() throws Exception {
        SnsTestSupport.startServer();
    }

    /**
     * Waits until the list has laid out more than position children, then returns the first child
     * of that row, which is the view the test taps.
     */
    private static TextView row(RecyclerView list, int position) {
        SnsTestSupport.waitFor("the list's rows", () -> list.getChildCount() > position);
        return (TextView) ((android.view.ViewGroup) list.getChildAt(position)).getChildAt(0);
    }

    @Test
    public void aChosenFilmEffectAndTrendingHashtagBecomeTheGallerysFiltersWhenApplied() {
        // The server and the static filter list outlive a single test, so both are emptied here; a
        // leftover filter would break the expected size of two.
        SnsServer.reset();
        SnsFilterStore.selectedFilters.clear();
        SnsServer.addPost(1, 2, 0, 1, "sunset");
        SNSPostsFilterActivity screen = Robolectric.buildActivity(SNSPostsFilterActivity.class).setup().get();
        SnsTestSupport.waitFor("the trending hashtags", () -> screen.getHashtagAdapter() != null);
        // Nothing is chosen yet, so the apply button must start disabled; one tap in each list
        // enables it.
        assertFalse(screen.binding.filterButton.isEnabled());

        row(screen.binding.filmEffectRecycler, 1).performClick();
        row(screen.binding.hashtagRecycler, 0).performClick();
        assertTrue(screen.binding.filterButton.isEnabled());
        screen.binding.filterButton.performClick();

        assertEquals(2, SnsFilterStore.selectedFilters.size());
        assertEquals(new SNSFilterModel(SNSFilterType.FILM_EFFECT, 1, null), SnsFilterStore.selectedFilters.get(0));
        assertEquals(new SNSFilterModel(SNSFilterType.HASHTAG, null, "sunset"), SnsFilterStore.selectedFilters.get(1));
        assertTrue(screen.isFinishing());
    }
}
