/*
 * Binds the favorites registration pager screen and fills its title and hint with localized text.
 * The constructor maps a fourteen-slot array in which the root layout is itself a base field,
 * passes six views up, clears the tags on the root, title and hint, and requests a first rebind.
 * executeBindings then writes both strings whenever bit 0x1 is set, which invalidateAll always
 * does.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.elsadex.weldevikWideEvo.R;
import com.dordato.weldevikWideEvo.ui.custom.ViewpagerDotIndicator;

import app.util2.LocalizedText;

public final class ViewPagerScreenBinding extends app.binding.ViewPagerBaseBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The ids take slots 3 to 13 and the title and hint are tagged into slots 1 and 2, so the
        // array size is 14.
        sViewsWithIds.put(R.id.clToolbar, 3);
        sViewsWithIds.put(R.id.ivClose, 4);
        sViewsWithIds.put(R.id.clMain, 5);
        sViewsWithIds.put(R.id.guidelineStartVertical, 6);
        sViewsWithIds.put(R.id.guidelineEndVertical, 7);
        sViewsWithIds.put(R.id.guidelineEndHorizontal, 8);
        sViewsWithIds.put(R.id.clViewPager, 9);
        sViewsWithIds.put(R.id.guidelineViewpagerStart, 10);
        sViewsWithIds.put(R.id.guidelineViewpagerEnd, 11);
        sViewsWithIds.put(R.id.view_pager, 12);
        sViewsWithIds.put(R.id.clIndicator, 13);
    }
    public long mDirtyFlags = -1L;

    public ViewPagerScreenBinding(View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 14, null, sViewsWithIds));
    }
    private ViewPagerScreenBinding(View root, Object[] bindings) {
        // The dot indicator is the view with id clIndicator at slot 13, cast to
        // ViewpagerDotIndicator, and the pager is view_pager at slot 12.
        super(null, root,
            (ViewpagerDotIndicator) bindings[13],
            (ConstraintLayout) bindings[0],
            (ImageView) bindings[4],
            (TextView) bindings[2],
            (TextView) bindings[1],
            (ViewPager2) bindings[12]
            );
        // rootLayout is slot 0, so this clears the root view's own tag before the binding is
        // stored on it.
        this.rootLayout.setTag(null);
        this.hintText.setTag(null);
        this.titleText.setTag(null);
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
            // Both keys are constants, so each rebind rewrites the same hint and title text.
            LocalizedText.setText(this.hintText, "please_select_registration_destination");
            LocalizedText.setText(this.titleText, "save_as_bookmark");
        }
    }
}
