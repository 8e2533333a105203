/*
 * Holds the log collection screen's next button, description and title as typed final fields
 * filled by a generated subclass. The fields are set only through the constructor, which takes
 * them in the order button, description, title. This base has no inflate methods.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class LogCollectionBaseBinding extends ViewDataBinding {
    public static final int defaultVariant = 0;
    public final Button nextButton;
    public final TextView descriptionText;
    public final TextView titleText;

    public LogCollectionBaseBinding(Object obj, View root, Button nextButton2, TextView descriptionText2, TextView titleText2) {
        super(obj, root, 0);
        this.nextButton = nextButton2;
        this.descriptionText = descriptionText2;
        this.titleText = titleText2;
    }
}
