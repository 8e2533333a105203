/*
 * Abstract binding for a single notification row that holds its date and title text views and
 * inflates the single_notification_list layout. Both inflate overloads go through inflateInternal
 * with the default binding component, and the one-argument form supplies no parent and does not
 * attach.
 */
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

    public NotificationBaseBinding(Object _bindingComponent, View _root, TextView dateText, TextView titleText) {
        // The 0 passed up means this binding observes no fields.
        super(_bindingComponent, _root, 0);
        this.dateText = dateText;
        this.titleText = titleText;
    }

    public static NotificationBaseBinding inflate(android.view.LayoutInflater inflater) {
        return inflateInternal(inflater, com.elsadex.weldevikWideEvo.R.layout.single_notification_list, null, false, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * When attachToRoot is true, the inflated row is added to root.
     */
    public static NotificationBaseBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, com.elsadex.weldevikWideEvo.R.layout.single_notification_list, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
