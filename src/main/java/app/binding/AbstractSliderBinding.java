/*
 * Holds direct references to a layout's discrete slider, three active-state icons and two title
 * texts, so callers reach them without view lookups. SliderIconsBinding finds these views and
 * passes them in through the constructor, which only stores them.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

public abstract class AbstractSliderBinding extends androidx.databinding.ViewDataBinding {
    public final android.widget.ImageView cameraActiveIcon;
    public final com.google.android.material.slider.Slider discreteSlider;
    public final android.widget.ImageView printHistoryActiveIcon;
    public final android.widget.ImageView snsActiveIcon;
    public final TextView printHistoryTitle;
    public final TextView dorreMexTitle;
    public AbstractSliderBinding(Object _bindingComponent, View _root
        , android.widget.ImageView cameraActiveIcon
        , com.google.android.material.slider.Slider discreteSlider
        , android.widget.ImageView printHistoryActiveIcon
        , android.widget.ImageView snsActiveIcon
        , TextView printHistoryTitle
        , TextView dorreMexTitle
    ) {
        // Passes zero as the count of local fields the base binding tracks, so nothing in this
        // class is observed for changes.
        super(_bindingComponent, _root, 0);
        this.cameraActiveIcon = cameraActiveIcon;
        this.discreteSlider = discreteSlider;
        this.printHistoryActiveIcon = printHistoryActiveIcon;
        this.snsActiveIcon = snsActiveIcon;
        this.printHistoryTitle = printHistoryTitle;
        this.dorreMexTitle = dorreMexTitle;
    }

}
