/*
 * Reads fling gestures on the effect pager held by the binding. A fling toward the outside of
 * either end page launches another screen from TopScreenActivity, and every fling is reported as
 * consumed.
 */
package app.topscreen;

import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.AbstractEffectPagerBinding;

import com.dordato.weldevikWideEvo.ui.printHistory.PrintHistoryActivity;
import com.dordato.weldevikWideEvo.ui.sns.DorreMexActivity;
import com.dordato.weldevikWideEvo.ui.topscreen.TopScreenActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final AbstractEffectPagerBinding $receiver;
    public final TopScreenActivity this$0;

    public SwipeGestureListener(AbstractEffectPagerBinding abstractEffectPagerBinding, TopScreenActivity topScreenActivity) {
        this.$receiver = abstractEffectPagerBinding;
        this.this$0 = topScreenActivity;
    }

    // Flinging past the first page opens the SNS gallery, past the last page the print history
    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        Intrinsics.checkNotNullParameter(e2, "e2");
        int currentItem = this.$receiver.effectViewPager.getCurrentItem();
        // A positive velocityX means a left-to-right fling. On page 0 there is no earlier page, so
        // DorreMexActivity is started.
        if (velocityX > 0.0f && currentItem == 0) {
            DorreMexActivity.Companion.start(this.this$0);
        } else if (velocityX < 0.0f) {
            RecyclerView.Adapter adapter = this.$receiver.effectViewPager.getAdapter();
            // With no adapter, the last index is taken as -1. With 4 items it is 3, so only a
            // right-to-left fling on page 3 starts PrintHistoryActivity.
            if (currentItem == (adapter != null ? adapter.getItemCount() - 1 : -1)) {
                PrintHistoryActivity.Companion.start(this.this$0);
            }
        }
        // The method returns true for every fling, including ones with velocityX of 0 or on middle
        // pages, so the gesture is always marked as handled.
        return true;
    }
}
