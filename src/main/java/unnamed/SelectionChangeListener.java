/*
 * Listener for a wheel color picker: on each selection change it enables the confirm button, makes
 * it fully opaque, and stores the picked color in the static
 * ColorPickerDialogFragment.selectedColor, which the confirm handlers read.
 */
package unnamed;

import app.binding.ColorPickerBindingBase;

import lb.Intrinsics;

import sk.SelectionListener;

public final class SelectionChangeListener implements SelectionListener {
    public final WheelColorPickerFragment fragment;

    public SelectionChangeListener(WheelColorPickerFragment wheelColorPickerFragment) {
        this.fragment = wheelColorPickerFragment;
    }

    @Override
    public final void onSelectionChanged(int i, boolean z, boolean z2) {
        WheelColorPickerFragment wheelColorPickerFragment = this.fragment;
        Intrinsics.f(wheelColorPickerFragment, "this$0");
        ColorPickerBindingBase colorPickerBindingBase = wheelColorPickerFragment.binding;
        if (colorPickerBindingBase == null) {
            Intrinsics.q("binding");
            throw null;
        }
        colorPickerBindingBase.confirmButton.setEnabled(true);
        ColorPickerBindingBase colorPickerBindingBase2 = wheelColorPickerFragment.binding;
        if (colorPickerBindingBase2 == null) {
            Intrinsics.q("binding");
            throw null;
        }
        colorPickerBindingBase2.confirmButton.setAlpha(1.0f);
        // The static is shared, so the latest selection from any picker wins.
        ColorPickerDialogFragment.selectedColor = Integer.valueOf(i);
    }
}
