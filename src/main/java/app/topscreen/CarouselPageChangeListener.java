/*
 * Keeps TopScreenActivity in step with the carousel pager. On each page selection it stores the
 * page as initialPage, updates layout visibility, moves the slider to the position for that item's
 * type and redraws the item view.
 */
package app.topscreen;

import androidx.viewpager2.widget.ViewPager2;

import com.dordato.weldevikWideEvo.models.CarouselImageListViewModel;
import com.dordato.weldevikWideEvo.ui.topscreen.TopScreenActivity;
import com.dordato.weldevikWideEvo.utils.CarouselImageType;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class CarouselPageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final TopScreenActivity this$0;

    public CarouselPageChangeListener(TopScreenActivity topScreenActivity) {
        this.this$0 = topScreenActivity;
    }

    @Override
    public final void onPageSelected(int position) {
        this.this$0.initialPage = position;
        TopScreenActivity.updateAllLayoutsVisibility(this.this$0, position);
        TopScreenActivity topScreenActivity = this.this$0;
        CarouselImageType.Companion companion = CarouselImageType.Companion;
        ArrayList arrayList = topScreenActivity.carouselItems;
        // getSliderPosForType maps the selected item's type to a slider position. position is used
        // directly as an index into carouselItems, so that list must hold the same items, in the
        // same order, as the pager's adapter.
        topScreenActivity.onSliderValueChanged(companion.getSliderPosForType(((CarouselImageListViewModel) arrayList.get(position)).getType()), false);
        Object item = arrayList.get(position);
        Intrinsics.checkNotNullExpressionValue(item, "get(...)");
        TopScreenActivity.updateCarouselItemView(topScreenActivity, (CarouselImageListViewModel) item);
    }
}
