/*
 * Holds a title text and an image, named titleHomeButton, as typed final fields filled by a
 * generated subclass. The constructor takes the text first, and iconImage2 fills titleHomeButton.
 * There are no inflate methods.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ThumbnailBaseBinding extends ViewDataBinding {
    public final ImageView titleHomeButton;
    public final TextView titleText;

    public ThumbnailBaseBinding(Object obj, View root, TextView titleText2, ImageView iconImage2) {
        super(obj, root, 0);
        this.titleText = titleText2;
        this.titleHomeButton = iconImage2;
    }
}
