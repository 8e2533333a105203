/*
 * Function1 bound to one ColorPickerDialogFragment that delivers a chosen color to the fragment's
 * onColorSelected callback and then dismisses the dialog. Variants 0 and 1 take the color as a
 * Number argument. Any other variant treats the argument as a clicked View and uses the static
 * ColorPickerDialogFragment.selectedColor instead.
 */
package unnamed;

import kotlin.jvm.internal.Lambda;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public final class IntValueHandler extends Lambda implements Function1 {
    public final ColorPickerDialogFragment fragment;
    public final int variant;

    public IntValueHandler(ColorPickerDialogFragment fragment, int i) {
        super(1);
        this.variant = i;
        this.fragment = fragment;
    }

    /**
     * The int is boxed again for the callback, and the dialog closes only after the callback
     * returns.
     */
    public final void notifyValueChanged(int i) {
        int i2 = this.variant;
        ColorPickerDialogFragment colorPickerDialogFragment = this.fragment;
        // Both branches forward the color and then dismiss the dialog in the same way.
        switch (i2) {
            case 0:
                colorPickerDialogFragment.onColorSelected.invoke(Integer.valueOf(i));
                colorPickerDialogFragment.dismiss();
                return;
            default:
                colorPickerDialogFragment.onColorSelected.invoke(Integer.valueOf(i));
                colorPickerDialogFragment.dismiss();
                return;
        }
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        int i = this.variant;
        switch (i) {
            case 0:
                // Any Number is accepted and narrowed by intValue; e.g. a Long 5 becomes 5.
                notifyValueChanged(((Number) obj).intValue());
                return unit;
            case 1:
                notifyValueChanged(((Number) obj).intValue());
                return unit;
            default:
                View view = (View) obj;
                // A null view throws here, before any color is read.
                Intrinsics.checkNotNullParameter(view, "it");
                // Reads the shared static selection. If no color was picked, nothing is forwarded,
                // but the dialog is still dismissed.
                Integer num = ColorPickerDialogFragment.selectedColor;
                ColorPickerDialogFragment colorPickerDialogFragment = this.fragment;
                if (num != null) {
                    colorPickerDialogFragment.onColorSelected.invoke(num);
                }
                colorPickerDialogFragment.dismiss();
                return unit;
        }
    }
}
