package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for item_carousel. No code reads a view of this layout through its binding, so the
 * binding holds only the root and has nothing to bind.
 */
public final class ItemCarouselBinding extends ViewDataBinding {

    public long mDirtyFlags = -1L;

    public ItemCarouselBinding(View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 1, null, null));
    }

    private ItemCarouselBinding(View root, Object[] bindings) {
        super(null, root, 0);
        ((View) bindings[0]).setTag(null);
        root.setTag(com.elsadex.weldevikWideEvo.R.id.dataBinding, this);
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
