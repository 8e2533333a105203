/*
 * Binds the gallery layout and sets its empty-result text once from a localized string. The
 * constructor collects three slots, passes the text and list to the base, and clears the tags on
 * the root and text. It registers itself on the root and calls invalidateAll(). That call leaves
 * the dirty bit set, so the next executeBindings() pass writes the text. All three methods share
 * mDirtyFlags under the binding's lock.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elsadex.weldevikWideEvo.R;

import app.util2.LocalizedText;

public final class GalleryBinding extends GalleryBaseBinding {
    public static final SparseIntArray sViewsWithIds;
    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Only the list is looked up by ID, in slot 2. The text in slot 1 and the root FrameLayout
        // in slot 0 are found through their layout tags.
        sparseIntArray.put(R.id.sns_gallery_recyclerview, 2);
    }
    
    public long mDirtyFlags;
    
    public GalleryBinding(View root) {
        // Three slots cover indices 0 to 2. The highest slot used is 2, so the count must stay at
        // least 3.
        this(root, ViewDataBinding.mapBindings(null, root, 3, null, sViewsWithIds));
    }

    private GalleryBinding(View root, Object[] mapBindings) {
        super(null, root, (TextView) mapBindings[1], (RecyclerView) mapBindings[2]);
        this.mDirtyFlags = -1L;
        FrameLayout parentLayout = (FrameLayout) mapBindings[0];
        parentLayout.setTag((Object) null);
        noMatchingText.setTag((Object) null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }
    
    // Applies the localized texts once after invalidation.
    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // The text is applied only when bit 1 is set. An executeBindings() with no invalidateAll()
        // since the last pass leaves the current text unchanged.
        if ((dirtyFlags & 1) != 0) {
            LocalizedText.setLocalizedText(noMatchingText, "no_matching_content");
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
