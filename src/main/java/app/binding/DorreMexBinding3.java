/*
 * Binds a FrameLayout screen that holds a RecyclerView and a no-match text. Each rebind with bit
 * 0x1 set writes the localized no_matching_content string into the text.
 */
package app.binding;

import com.elsadex.weldevikWideEvo.R;

import app.util2.LocalizedText;

public final  class DorreMexBinding3 extends AbstractDorreMexBinding  {


    // Views with ids but no bindings, mapped to their slot in the bindings array
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The RecyclerView has an id but no expression, so it is mapped by id into slot 2.
        sViewsWithIds.put(R.id.sns_gallery_recyclerview, 2);
    }

    public long mDirtyFlags = -1L;

    public DorreMexBinding3(android.view.View root) {
        // Three slots: 0 is the root FrameLayout, 1 is the no-match text and 2 is the
        // RecyclerView.
        this(root, androidx.databinding.ViewDataBinding.mapBindings(null, root, 3, null, sViewsWithIds));
    }
    private DorreMexBinding3(android.view.View root, java.lang.Object[] bindings) {
        super(null, root, (android.widget.TextView) bindings[1], (androidx.recyclerview.widget.RecyclerView) bindings[2]);
        ((android.widget.FrameLayout) bindings[0]).setTag(null);
        this.noMatchingText.setTag(null);
            root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // The field starts at -1, and this call narrows the flags to the one bit that
                // executeBindings() tests.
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
            LocalizedText.setLocalizedText(this.noMatchingText, "no_matching_content");
        }
    }
}
