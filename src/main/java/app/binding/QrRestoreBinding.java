/*
 * Binds the QR restore screen, which includes the top bar layout as a nested binding. Construction
 * maps seven slots with the include at slot 2, registers the nested binding as contained, clears
 * the tags of the root and the description text, and requests a first rebind. Invalidation and
 * pending checks are forwarded to the top bar binding. Each rebind writes the description text
 * before it runs the top bar's own bindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBinding.IncludedLayouts;

import com.elsadex.weldevikWideEvo.R;

import app.util2.LocalizedText;

public final class QrRestoreBinding extends app.binding.ImageTextBaseBinding {

    public static final IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new IncludedLayouts(7);
        // The include is declared on the root at index 0, and the layout_top_bar include receives
        // slot 2 in the bindings array.
        sIncludes.setIncludes(0, 
            new String[] {"layout_top_bar"},
            new int[] {2},
            new int[] {com.elsadex.weldevikWideEvo.R.layout.layout_top_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.qr_screen_top_guideline, 3);
        sViewsWithIds.put(R.id.image_qr, 4);
        sViewsWithIds.put(R.id.qr_screen_bottom_guideline, 5);
        sViewsWithIds.put(R.id.qr_screen_left_margin_guideline, 6);
    }
    public long mDirtyFlags = -1L;

    public QrRestoreBinding(View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 7, sIncludes, sViewsWithIds));
    }
    private QrRestoreBinding(View root, Object[] bindings) {
        super(null, root,
            (ImageView) bindings[4],
            (app.binding.TopBarBaseBinding) bindings[2],
            (TextView) bindings[1]
            );
        // Links the included top bar to this binding
        ViewDataBinding includedToolbar = this.toolbarBinding;
        if (includedToolbar != null) {
            setContainedBinding(includedToolbar);
        }
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.descText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // executeBindings tests bit 0x2, so the two must stay matched or the description
                // would never be set.
                mDirtyFlags = 0x2L;
        }
        // Invalidating the nested top bar as well makes a full refresh reach both layouts.
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The screen counts as pending whenever the included top bar still has bindings left to
        // apply, even if its own flags are clear.
        if (toolbarBinding.hasPendingBindings()) {
            return true;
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
        if ((dirtyFlags & 0x2L) != 0) {
            LocalizedText.setText(this.descText, "data_restore_instruction");
        }
        // The nested binding is run after this binding's own text, in the same pass.
        executeBindingsOn(toolbarBinding);
    }
}
