/*
 * Binds the image quality selection layout, with a natural and a rich mode card, cancel and
 * proceed buttons, and two titles. The public constructor maps 16 slots, and the private one
 * passes seven of them to the base and clears tags on the root and both titles. It registers
 * itself on the root and calls invalidateAll(), which sets bit 1 and requests a rebind. The next
 * executeBindings() reads and clears mDirtyFlags under the lock and then sets both titles from
 * localized strings. hasPendingBindings() reports whether a pass is still owed.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.elsadex.weldevikWideEvo.R;

import app.util2.LocalizedText;

public final class ImagePreviewBinding extends AbstractImageQualitySelectionBinding {
    public static final SparseIntArray sViewsWithIds;
    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Slots 3 to 15 are looked up by ID. Of these, only slots 6, 8, 10 and 11 are passed to
        // the base constructor; the guidelines and images are mapped without becoming fields.
        sparseIntArray.put(R.id.startCardGuideLine, 3);
        sparseIntArray.put(R.id.endCardGuideLine, 4);
        sparseIntArray.put(R.id.cardTopHorizontalLine, 5);
        sparseIntArray.put(R.id.natural_mode, 6);
        sparseIntArray.put(R.id.imageNatural, 7);
        sparseIntArray.put(R.id.rich_mode, 8);
        sparseIntArray.put(R.id.imageRich, 9);
        sparseIntArray.put(R.id.buttonCancel, 10);
        sparseIntArray.put(R.id.buttonProceed, 11);
        sparseIntArray.put(R.id.startTextGuideLine, 12);
        sparseIntArray.put(R.id.endTextGuideLine, 13);
        sparseIntArray.put(R.id.naturalCardEndGuideLine, 14);
        sparseIntArray.put(R.id.richCardStartGuideLine, 15);
    }
    
    public long mDirtyFlags;
    
    public ImagePreviewBinding(View root) {
        // The count 16 matches the highest slot, 15, plus one.
        this(root, ViewDataBinding.mapBindings(null, root, 16, null, sViewsWithIds));
    }

    private ImagePreviewBinding(View root, Object[] mapBindings) {
        // The slots go in the base constructor's order: the two buttons (10, 11), then the two
        // mode cards (6, 8), the root ConstraintLayout (0), and the two titles (1, 2). Changing
        // any view's type in the layout breaks the matching cast.
        super(null, root, (AppCompatButton) mapBindings[10], (AppCompatButton) mapBindings[11], (ConstraintLayout) mapBindings[6], (ConstraintLayout) mapBindings[8], (ConstraintLayout) mapBindings[0], (TextView) mapBindings[1], (TextView) mapBindings[2]);
        // invalidateAll() below overwrites this and leaves only bit 1 set, so the first executeBindings() applies the texts.
        this.mDirtyFlags = -1L;
        modeHeaderLayout.setTag((Object) null);
        naturalModeTitleText.setTag((Object) null);
        richModeTitleText.setTag((Object) null);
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
        // Both titles share the single bit, so they are always set together and never one without
        // the other.
        if ((dirtyFlags & 1) != 0) {
            LocalizedText.setLocalizedText(naturalModeTitleText, "weldevik_natural_mode");
            LocalizedText.setLocalizedText(richModeTitleText, "weldevik_rich_mode");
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
