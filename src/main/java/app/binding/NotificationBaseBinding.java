package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class NotificationBaseBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final TextView dateText;
    public final TextView titleText;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * dateText comes before titleText. Both are TextViews, so swapped arguments compile silently.
     */
    public NotificationBaseBinding(Object _bindingComponent, View _root, TextView dateText, TextView titleText) {
        super(0, _root, _bindingComponent);
        this.dateText = dateText;
        this.titleText = titleText;
    }
}
