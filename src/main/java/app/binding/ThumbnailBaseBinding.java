package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.e_2;

public abstract class ThumbnailBaseBinding extends e_2 {
    public final ImageView iconImage;
    public final TextView titleText;

    /**
     * Title comes before icon here, the reverse of the field order, and callers pass them by
     * position.
     */
    public ThumbnailBaseBinding(Object obj, View root, TextView titleText2, ImageView iconImage2) {
        super(0, root, obj);
        this.titleText = titleText2;
        this.iconImage = iconImage2;
    }
}
