/*
 * Concrete binding for a title bar whose text view gets the localized "color" label. A five-slot
 * mapBindings array feeds the ThumbnailBaseBinding constructor, invalidateAll sets dirty bit 0x1
 * and requests a rebind, and executeBindings clears the bits under the lock and writes the label.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.elsadex.weldevikWideEvo.R;

import app.util2.LocalizedText;

public final
class TitleBarBinding extends ThumbnailBaseBinding {
    /**
     * Maps ids to slots 2 to 4; slot 1, the title text, has no entry and is found by its layout
     * tag, and slots 2 and 4 are mapped but never passed to the superclass.
     */
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags;

    static {
        (sViewsWithIds = new SparseIntArray()).put(R.id.titleBackTextView, 2);
        TitleBarBinding.sViewsWithIds.put(R.id.titleHomeButton, 3);
        TitleBarBinding.sViewsWithIds.put(R.id.titleSaveTextView, 4);
    }

    public TitleBarBinding(final View view) {
        // The includes table is null because this layout has no included bindings.
        this(view, ViewDataBinding.mapBindings(null, view, 5, null, sViewsWithIds));
    }

    private TitleBarBinding(final View view, final Object[] mapBindings) {
        super(null, view, (TextView) mapBindings[1], (ImageView) mapBindings[3]);
        this.dirtyFlags = -1L;
        this.titleText.setTag(null);
        ((ConstraintLayout) mapBindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        final long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        if ((dirtyFlags & 0x1L) != 0x0L) {
            LocalizedText.setText(this.titleText, "color");
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // With no included bindings, pending work depends only on this object's own bits.
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }
}
