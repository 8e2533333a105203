/*
 * Binds the grid color picker panel. Two grid pickers and two text views are handed to the base
 * class, and on each rebind the two texts receive localized strings for the keys action_confirm
 * and opacity. Construction maps a six-slot view array and ends with invalidateAll, so the texts
 * are set on the first scheduled rebind.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.elsadex.weldevikWideEvo.R;
import com.panshen.gridcolorpicker.GridColorPicker;

import app.util2.LocalizedText;

public final class GridColorPickerBinding extends app.binding.ColorGridBaseBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 3 to 5 come from these ids, slots 1 and 2 are the tagged text views and slot 0 is
        // the root ConstraintLayout.
        sViewsWithIds.put(R.id.colorPickerParent, 3);
        sViewsWithIds.put(R.id.chekiparaGridColorPicker, 4);
        sViewsWithIds.put(R.id.gridColorPicker, 5);
    }
    public long mDirtyFlags = -1L;

    public GridColorPickerBinding(View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 6, null, sViewsWithIds));
    }
    private GridColorPickerBinding(View root, Object[] bindings) {
        super(null, root,
            (TextView) bindings[2],
            (GridColorPicker) bindings[4],
            (GridColorPicker) bindings[5],
            (TextView) bindings[1]
            );
        this.titleText.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.footerText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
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
        // invalidateAll only ever sets bit 0x1, so this block runs after every full invalidation.
        if ((dirtyFlags & 0x1L) != 0) {
            LocalizedText.setText(this.titleText, "action_confirm");
            LocalizedText.setText(this.footerText, "opacity");
        }
    }
}
