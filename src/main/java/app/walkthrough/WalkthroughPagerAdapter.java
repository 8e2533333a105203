/*
 * A PagerAdapter that creates one ImageView per entry in the activity's walkthroughContents. The
 * page count is read from that list on each call. The view itself serves as the page key, so
 * isViewFromObject is a plain identity check and destroyItem removes that same view. Each new page
 * is passed, together with its content entry, to the VIEW_CALLBACK function before it is added to
 * the container.
 */
package app.walkthrough;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.dordato.weldevikWideEvo.models.WalkthroughModel;
import com.dordato.weldevikWideEvo.ui.startup.walkthrough.WalkThroughScreenActivity;

import java.util.Collection;

import app.action.ContextFunctions;

import kotlin.jvm.functions.Function2;

/**
 * Adapter for the walkthrough screen pages.
 */
public final class WalkthroughPagerAdapter extends PagerAdapter {
    public final WalkThroughScreenActivity activity;
    public final Function2 itemsProvider;

    public WalkthroughPagerAdapter(WalkThroughScreenActivity activity) {
        // The items provider is always VIEW_CALLBACK; no caller can supply a different one.
        ContextFunctions itemsProvider = ContextFunctions.VIEW_CALLBACK;

        this.activity = activity;
        this.itemsProvider = itemsProvider;
    }

    @Override
    public final int getCount() {
        WalkThroughScreenActivity walkThroughScreenActivity = this.activity;
        // The count comes straight from walkthroughContents, so the list's size has to agree with
        // what the pager last saw.
        return ((Collection) walkThroughScreenActivity.walkthroughContents).size();
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view it added, so identity is the only match needed.
        return view == object;
    }

    /** Each page is the walkthrough image of its content entry; the texts sit outside the pager. */
    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        WalkthroughModel content = this.activity.walkthroughContents.get(position);
        ImageView page = new ImageView(container.getContext());
        page.setImageResource(content.getImageResId());
        page.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The callback runs after the image and scale type are set but before the page joins the
        // container. Its return value is ignored.
        this.itemsProvider.invoke(page, content);
        container.addView(page);
        return page;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the ImageView created in instantiateItem, so it can be removed directly.
        container.removeView((View) object);
    }
}
