package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.elsadex.weldevikWideEvo.R;

/**
 * Binding for dialog_select_background_image. Slot 0 is the root; the full-screen container and
 * the two choices have ids only (slots 1 to 3), so there is nothing to bind on a pass.
 */
public final class CardSelectionBinding extends DialogSelectBackgroundImageBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageSelectionContainer, 1);
        sViewsWithIds.put(R.id.cameraRollContainer, 2);
        sViewsWithIds.put(R.id.printedImageContainer, 3);
    }

    public long mDirtyFlags = -1L;

    public CardSelectionBinding(View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 4, null, sViewsWithIds));
    }

    private CardSelectionBinding(View root, Object[] bindings) {
        super(null, root, (ConstraintLayout) bindings[2], (ConstraintLayout) bindings[1], (ConstraintLayout) bindings[3]);
        ((ConstraintLayout) bindings[0]).setTag(null);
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
        // The layout has no bound expressions: a pass only clears the flags.
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }
}
