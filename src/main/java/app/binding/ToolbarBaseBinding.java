/*
 * Abstract binding for the region settings activity layout, holding an item binding, the top bar
 * binding and a title view. It passes 1 as the count of observed fields, unlike the sibling bases
 * that pass 0. Both inflate overloads build it from activity_region_settings through
 * inflateInternal with the default component.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.util2.CardIncludeBinding;

public abstract class ToolbarBaseBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final CardIncludeBinding itemBinding;
    public final app.binding.TopBarBaseBinding layoutTopBar;
    public final TextView title;

    static {
        DEFAULT_VALUE = 0;
    }

    public ToolbarBaseBinding(Object _bindingComponent, View _root, CardIncludeBinding itemBinding, app.binding.TopBarBaseBinding layoutTopBar, TextView title) {
        // A count of 1 reserves one observable slot that a subclass can register.
        super(_bindingComponent, _root, 1);
        this.itemBinding = itemBinding;
        this.layoutTopBar = layoutTopBar;
        this.title = title;
    }

    public static ToolbarBaseBinding inflate(android.view.LayoutInflater inflater) {
        return inflateInternal(inflater, com.elsadex.weldevikWideEvo.R.layout.activity_region_settings, null, false, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ToolbarBaseBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, com.elsadex.weldevikWideEvo.R.layout.activity_region_settings, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
