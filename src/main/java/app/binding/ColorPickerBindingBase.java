package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.e_2;

import top.defaults.colorpicker.ColorPickerView;

public abstract class ColorPickerBindingBase extends e_2 {
    public final TextView confirmButton;
    public final ColorPickerView colorPicker;

    /**
     * Holds a confirm TextView and a ColorPickerView; super takes view before obj.
     */
    public ColorPickerBindingBase(Object obj, View view, TextView confirmButton, ColorPickerView colorPicker) {
        super(0, view, obj);
        this.confirmButton = confirmButton;
        this.colorPicker = colorPicker;
    }

    public static final int includeIndex=0;
}
