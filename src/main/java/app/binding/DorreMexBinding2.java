package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.elsadex.weldevikWideEvo.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Binding for activity_sns_user_profile: the root layout at slot 0, the profile image at 1 and
 * the tab strip and its pager at 2 and 3 (the same ids as on the SNS gallery screen). Nothing in
 * the layout is bound, so a pass only clears the flags.
 */
public final class DorreMexBinding2 extends TabPagerBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivUserProfile, 1);
        sViewsWithIds.put(R.id.sns_gallery_tablayout, 2);
        sViewsWithIds.put(R.id.sns_gallery_viewPager, 3);
    }

    public long mDirtyFlags = -1L;

    public DorreMexBinding2(View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 4, null, sViewsWithIds));
    }

    private DorreMexBinding2(View root, Object[] bindings) {
        super(null, root, (ConstraintLayout) bindings[0], (ImageView) bindings[1],
                (TabLayout) bindings[2], (ViewPager2) bindings[3]);
        rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }
}
