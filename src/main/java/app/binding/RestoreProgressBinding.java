package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.elsadex.weldevikWideEvo.R;

import app.util2.LocalizedText;

/**
 * Binds the restore progress layout. Its one localized text is the loading message.
 */
public final class RestoreProgressBinding extends AbstractProgressBinding {
    public static final SparseIntArray sViewsWithIds;
    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.restore_text_top_guideline, 2);
        sparseIntArray.put(R.id.restore_image_top_guideline, 3);
        sparseIntArray.put(R.id.restore_pl_top_guideline, 4);
        sparseIntArray.put(R.id.progress_indicator, 5);
    }
    
    public long mDirtyFlags;
    
    public RestoreProgressBinding(View root) {
        // Six slots, 0 through 5. progress_indicator at 5 is the highest mapped slot and the one
        // cast to ProgressBar.
        this(root, ViewDataBinding.mapBindings(null, root, 6, null, sViewsWithIds));
    }

    private RestoreProgressBinding(View root, Object[] mapBindings) {
        super(null, root, (ProgressBar) mapBindings[5], (TextView) mapBindings[1]);
        this.mDirtyFlags = -1L;
        // The root layout in slot 0 is needed only to clear its tag, so no field keeps it.
        ConstraintLayout parentLayout = (ConstraintLayout) mapBindings[0];
        parentLayout.setTag((Object) null);
        loadingText.setTag((Object) null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }
    
    // Applies the localized texts once after invalidation.
    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the flags in one locked step means an invalidateAll() that arrives while the
        // text is being set leaves 1 behind for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        if ((dirtyFlags & 1) != 0) {
            LocalizedText.setLocalizedText(loadingText, "restoring_data_text");
        }
    }
    
    // Reports whether bindings are pending.
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }
    
    // Marks all bindings dirty and requests a rebind.
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }
}
