/*
 * Binds the toggle layout and sets its off and on labels from localized strings. The constructor
 * maps seven slots; the root LinearLayout itself becomes toggleLayout. It clears the tags on the
 * root and both labels, registers the binding on the root and calls invalidateAll(). The next
 * executeBindings() takes and clears mDirtyFlags under the lock, and when bit 1 was set it writes
 * both labels. The three overridden methods share only mDirtyFlags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.elsadex.weldevikWideEvo.R;

import app.util2.LocalizedText;

public final class ToggleBinding extends ToggleBaseBinding {
    public static final SparseIntArray sViewsWithIds;
    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // The track and the button are fields found by ID in slots 3 and 4. The two start
        // guidelines in slots 5 and 6 are mapped but are not passed on.
        sparseIntArray.put(R.id.toggle_track, 3);
        sparseIntArray.put(R.id.button_toggle, 4);
        sparseIntArray.put(R.id.OffStartLine, 5);
        sparseIntArray.put(R.id.OnStartLine, 6);
    }
    
    public long mDirtyFlags;
    
    public ToggleBinding(View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 7, null, sViewsWithIds));
    }

    private ToggleBinding(View root, Object[] mapBindings) {
        // Slot 0, the root, becomes toggleLayout. Slot 2 becomes offText and slot 1 becomes
        // onText, so swapping these indices would swap the labels.
        super(null, root, (LinearLayout) mapBindings[0], (View) mapBindings[4], (TextView) mapBindings[2], (TextView) mapBindings[1], (ConstraintLayout) mapBindings[3]);
        this.mDirtyFlags = -1L;
        // toggleLayout is the root view, so this clears the root's own slot tag before the binding
        // is stored on it below.
        toggleLayout.setTag((Object) null);
        offText.setTag((Object) null);
        onText.setTag((Object) null);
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
        if ((dirtyFlags & 1) != 0) {
            // Both keys end in caps and are looked up by LocalizedText. The off label is set
            // before the on label, but both are set in the same pass.
            LocalizedText.setLocalizedText(offText, "off_text_caps");
            LocalizedText.setLocalizedText(onText, "on_text_caps");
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
