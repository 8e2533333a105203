package app.binding;

import android.view.View;

import com.google.android.material.tabs.TabLayout;

import androidx.databinding.ViewDataBinding;

/**
 * Holds the color picker's tab layout and its included title area, which ColorPickerBinding2 sets
 * once from slots 3 and 2.
 */
public abstract class ColorPickerBaseBinding extends ViewDataBinding
{
    public static final int LAYOUT_ID = 0;

    public final TabLayout colorPickerTabLayout;

    public final ThumbnailBaseBinding titleAreaBinding;

    public ColorPickerBaseBinding(Object registry,
                                     View root, TabLayout colorPickerTabLayout, ThumbnailBaseBinding titleAreaBinding)
    {

        super(1, root, registry);

        this.colorPickerTabLayout = colorPickerTabLayout;
        this.titleAreaBinding = titleAreaBinding;


    }


}
