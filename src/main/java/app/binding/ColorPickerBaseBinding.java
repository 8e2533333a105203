/*
 * Base for the color picker fragment's binding: it keeps the tab layout and the included
 * title-area binding. Its inflate methods build the concrete binding from the
 * fragment_color_picker layout through DataBindingUtil's default component.
 */
package app.binding;

import android.view.View;

import com.google.android.material.tabs.TabLayout;

import androidx.databinding.ViewDataBinding;

public abstract class ColorPickerBaseBinding extends ViewDataBinding
{
    public static final int LAYOUT_ID = 0;

    public final TabLayout colorPickerTabLayout;

    public final ThumbnailBaseBinding titleAreaBinding;

    public ColorPickerBaseBinding(Object registry,
                                     View root, TabLayout colorPickerTabLayout, ThumbnailBaseBinding titleAreaBinding)
    {

        // The 1 sizes the parent's table of observed local fields at one entry.
        super(registry, root, 1);

        this.colorPickerTabLayout = colorPickerTabLayout;
        this.titleAreaBinding = titleAreaBinding;


    }

    /**
     * Inflates without a parent, so the root is returned detached and the layout's root layout
     * params are not applied.
     */
    public static ColorPickerBaseBinding inflate(android.view.LayoutInflater inflater) {
        return inflateInternal(inflater, com.elsadex.weldevikWideEvo.R.layout.fragment_color_picker, null, false, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ColorPickerBaseBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, com.elsadex.weldevikWideEvo.R.layout.fragment_color_picker, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
