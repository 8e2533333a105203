/*
 * A ViewPager listener for WalkThroughScreenActivity, and only onPageSelected does any work. On
 * the last page it styles the action button as filled with black text; on other pages it uses a
 * bordered button with green text. For the print-history walkthrough it also swaps the subtitle
 * hint. It then records whether the last page is showing in walkthroughSeen, moves the page
 * indicator and calls showPage.
 */
package app.walkthrough;

import androidx.appcompat.widget.AppCompatButton;

import com.elsadex.weldevikWideEvo.R;
import com.dordato.weldevikWideEvo.models.WalkthroughType;
import com.dordato.weldevikWideEvo.ui.startup.walkthrough.WalkThroughScreenActivity;
import com.dordato.weldevikWideEvo.utils.language.LanguageManagerKt;

import java.util.Collection;

import androidx.viewpager.widget.ViewPager;

import app.binding.ViewPagerPanelBaseBinding;

/**
 * Callback that updates the button, hint text and page indicator, and invokes [showPage] when
 * the user moves to a different page of the walkthrough screen.
 */
public final class WalkthroughPageListener implements ViewPager.OnPageChangeListener {
    public final WalkThroughScreenActivity activity;

    public WalkthroughPageListener(WalkThroughScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    /**
     * Method invoked when a page is selected.
     *
     * @param position current page position.
     */
    @Override
    public final void onPageSelected(int position) {
        ViewPagerPanelBaseBinding binding = activity.binding;
        // The page count is read from walkthroughContents on every selection, so it follows the
        // current list.
        int size = ((Collection) activity.walkthroughContents).size();
        boolean isLastPage = true;
        AppCompatButton appCompatButton = binding.actionButton;
        // With three entries, only position 2 counts as last. With an empty list, size minus 1 is
        // -1, and no position matches.
        if (position == size - 1) {
            appCompatButton.setBackgroundResource(R.drawable.bg_walkthrough_btn_next_filled);
            appCompatButton.setTextColor(activity.getColor(R.color.black));
            // The hint changes only when walkThroughType equals the PRINT_HISTORY value; other
            // walkthroughs keep their subtitle.
            if (activity.walkThroughType == WalkthroughType.PRINT_HISTORY.getValue()) {
                activity.binding.subtitleText.setText(LanguageManagerKt.localized(R.string.print_history_walkthrough_screen_03_hint, activity));
            }
        } else {
            appCompatButton.setBackgroundResource(R.drawable.bg_rounded_box_green_bordered_fill_dark);
            appCompatButton.setTextColor(activity.getColor(R.color.walkthrough_green_color));
            if (activity.walkThroughType == WalkthroughType.PRINT_HISTORY.getValue()) {
                activity.binding.subtitleText.setText(LanguageManagerKt.localized(R.string.print_history_walkthrough_screen_hint, activity));
            }
            isLastPage = false;
        }
        // The flag is overwritten on every selection, so swiping back from the last page sets it
        // to false again.
        activity.walkthroughSeen = isLastPage;
        // The indicator is 1-based: position 0 shows as page 1.
        activity.updatePageIndicator(position + 1);
        activity.showPage(position);
    }

    @Override
    public final void onPageScrolled(int position, float offset, int offsetPixels) {
    }
}
