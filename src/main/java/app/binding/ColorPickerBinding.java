/*
 * Connects the wheel color picker screen's confirm label and picker view to fields and labels the
 * confirm button with a localized string. Construction maps three view slots, clears the binding
 * tags, registers on the root and calls invalidateAll(). That call sets dirtyFlags to 1, so the
 * next executeBindings() sets the label.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.elsadex.weldevikWideEvo.R;

import app.util2.LocalizedText;

import top.defaults.colorpicker.ColorPickerView;

public final class ColorPickerBinding extends ColorPickerBindingBase {

    /**
     * Only the picker, slot 2, is found by id; slot 1, the confirm label, and slot 0, the root,
     * come from binding tags.
     */
    public static final SparseIntArray viewIdMap;
    public long dirtyFlags = -1;

    private ColorPickerBinding(View view, Object[] objArr) {
        // Slot 1 becomes btnConfirmColor and slot 2 becomes colorPicker.
        super(null, view, (TextView) objArr[1], (ColorPickerView) objArr[2]);
        ((TextView) objArr[1]).setTag(null);
        ((ConstraintLayout) objArr[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    public ColorPickerBinding(View view) {
        // The 3 covers slots 0 to 2.
        this(view, ViewDataBinding.mapBindings(null, view, 3, null, viewIdMap));
    }

    @Override
    public void executeBindings() {
        long j;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The confirm label is set only when invalidateAll() has set bit 1; a later executeBindings() with no invalidateAll() between
        // changes nothing.
        if ((j & 1) != 0) {
            LocalizedText.setLocalizedText(this.btnConfirmColor, "action_confirm");
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.wheelColorPicker, 2);
    }
}
