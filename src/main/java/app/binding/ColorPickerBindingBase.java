/*
 * Keeps the wheel color picker binding's confirm label and picker as fields and inflates the
 * fragment_wheel_color_picker layout.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import top.defaults.colorpicker.ColorPickerView;

public abstract class ColorPickerBindingBase extends ViewDataBinding {
    public final TextView btnConfirmColor;
    public final ColorPickerView colorPicker;

    /**
     * Holds a confirm TextView and a ColorPickerView.
     */
    public ColorPickerBindingBase(Object obj, View view, TextView btnConfirmColor, ColorPickerView colorPicker) {
        // No local fields are observed, so the count is 0.
        super(obj, view, 0);
        this.btnConfirmColor = btnConfirmColor;
        this.colorPicker = colorPicker;
    }

    public static final int includeIndex=0;

    public static ColorPickerBindingBase inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // The caller supplies the parent and whether to attach; inflateInternal returns the
        // binding mapped to this layout.
        return inflateInternal(inflater, com.elsadex.weldevikWideEvo.R.layout.fragment_wheel_color_picker, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
