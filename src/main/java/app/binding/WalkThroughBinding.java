/*
 * Binds the walkthrough screen. An action button, a description and a title are tagged into slots
 * 1 to 3 and receive localized text, while the pagers, the close icon, the dot layout and the hint
 * text are found by id. Construction maps fifteen slots, passes seven views to the base class,
 * clears the tags on the tagged views and the root, and schedules a rebind.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.elsadex.weldevikWideEvo.R;

import app.util2.LocalizedText;

public final class WalkThroughBinding extends app.binding.ViewPagerPanelBaseBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The ids cover slots 4 to 14 and the root is slot 0, so the array size is 15.
        sViewsWithIds.put(R.id.topHorizontalGuideLine, 4);
        sViewsWithIds.put(R.id.walkThroughContentViewPager, 5);
        sViewsWithIds.put(R.id.topTextHorizontalGuideLine, 6);
        sViewsWithIds.put(R.id.verticalGuideLineEnd, 7);
        sViewsWithIds.put(R.id.verticalGuideLineStart, 8);
        sViewsWithIds.put(R.id.verticalGuideLineStartForDot, 9);
        sViewsWithIds.put(R.id.bottomHorizontalGuideLine, 10);
        sViewsWithIds.put(R.id.ivClose, 11);
        sViewsWithIds.put(R.id.guidanceViewPager, 12);
        sViewsWithIds.put(R.id.layoutDots, 13);
        sViewsWithIds.put(R.id.textWalkThroughHint, 14);
    }
    /**
     * This starts at -1, but the constructor's invalidateAll sets it to 0x1 before any rebind can
     * run.
     */
    public long mDirtyFlags = -1L;

    public WalkThroughBinding(View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 15, null, sViewsWithIds));
    }
    private WalkThroughBinding(View root, Object[] bindings) {
        // The pager handed to the base class is guidanceViewPager at slot 12;
        // walkThroughContentViewPager at slot 5 is mapped but not passed on.
        super(null, root,
            (AppCompatButton) bindings[3],
            (ViewPager) bindings[12],
            (ImageView) bindings[11],
            (LinearLayout) bindings[13],
            (TextView) bindings[2],
            (TextView) bindings[14],
            (TextView) bindings[1]
            );
        this.actionButton.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.textWalkThroughDescription.setTag(null);
        this.tvWalkThroughTitle.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // The keys are constants, so each full rebind rewrites the same button, description
            // and title text and replaces anything set on those views since the last pass.
            LocalizedText.setButtonText(this.actionButton, "next_text");
            LocalizedText.setText(this.textWalkThroughDescription, "operation_walkthrough_screen_01_description");
            LocalizedText.setText(this.tvWalkThroughTitle, "operation_walkthrough_screen_01_title");
        }
    }
}
