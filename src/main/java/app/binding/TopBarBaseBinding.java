package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Fields for the top bar. Unlike the other bases it declares no idNone constant, and it passes 0
 * to super.
 */
public abstract class TopBarBaseBinding extends ViewDataBinding {
    public final ImageView endIcon1;
    public final ImageView endIcon2;
    public final ImageView endIcon3;
    public final ImageView startIcon;
    public final TextView titleText;

    /**
     * The three end icons come before the start icon. TopBarBinding follows this order by passing
     * slots 2, 3 and 4, then slot 1.
     */
    public TopBarBaseBinding(Object bindingComponent, View view, ImageView endIcon1, ImageView endIcon2, ImageView endIcon3, ImageView startIcon, TextView titleText) {
        super(0, view, bindingComponent);
        this.endIcon1 = endIcon1;
        this.endIcon2 = endIcon2;
        this.endIcon3 = endIcon3;
        this.startIcon = startIcon;
        this.titleText = titleText;
    }
}
