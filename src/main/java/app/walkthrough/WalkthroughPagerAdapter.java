package app.walkthrough;

import com.dordato.weldevikWideEvo.ui.startup.walkthrough.WalkThroughScreenActivity;

import java.util.Collection;

import app.action.ContextFunctions;

import app.viewpager.PageAdapter;

import kotlin.jvm.functions.Function2;

/**
 * Adapter for the walkthrough screen pages.
 */
public final class WalkthroughPagerAdapter extends PageAdapter {
    public final WalkThroughScreenActivity activity;
    public final Function2 itemsProvider;

    public WalkthroughPagerAdapter(WalkThroughScreenActivity activity) {
        // itemsProvider is always VIEW_CALLBACK; the activity argument does not affect it.
        ContextFunctions itemsProvider = ContextFunctions.VIEW_CALLBACK;

        this.activity = activity;
        this.itemsProvider = itemsProvider;
    }

    @Override
    public final int getCount() {
        WalkThroughScreenActivity walkThroughScreenActivity = this.activity;
        // The count is read from walkthroughContents on every call, so that list must be non-null
        // whenever the pager asks for it.
        return ((Collection) walkThroughScreenActivity.walkthroughContents).size();
    }
}
