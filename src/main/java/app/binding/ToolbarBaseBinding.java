package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.util2.CardIncludeBinding;

public abstract class ToolbarBaseBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    /**
     * Both included layouts are held as binding objects, and the title as a plain TextView.
     */
    public final CardIncludeBinding itemBinding;
    public final app.binding.TopBarBaseBinding topBar;
    public final TextView titleText;

    static {
        DEFAULT_VALUE = 0;
    }

    public ToolbarBaseBinding(Object _bindingComponent, View _root, CardIncludeBinding itemBinding, app.binding.TopBarBaseBinding topBar, TextView titleText) {
        // Passes 1 here where the other base bindings shown pass 0.
        super(1, _root, _bindingComponent);
        this.itemBinding = itemBinding;
        this.topBar = topBar;
        this.titleText = titleText;
    }
}
