/*
 * Declares the home screen's views and its two included bindings, carousel and slider, as final
 * fields that a concrete subclass's constructor fills once; it holds no binding logic. The
 * constructor stores each argument unchanged and stores titleText a second time as
 * batteryStatusText, so both fields always refer to the same view. The 2 passed to the parent
 * sizes its table of observed local fields.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class HomeScreenBaseBinding extends ViewDataBinding
{
    public static final int LAYOUT_ID = 0;

    public final ConstraintLayout layoutTop;
    public final TextView titleText;
    /** titleText under the name the top screen's code reads it by. */
    public final TextView batteryStatusText;
    public final ImageView iconImage;
    public final AbstractEffectPagerBinding includedCarouselBinding;
    public final TextView subtitleText;
    public final ImageView iconLeft;
    public final ImageView iconCenter;
    public final ImageView iconRight;
    public final ConstraintLayout cameraPanel;
    public final AbstractSliderBinding includedSliderBinding;
    public final TextView disconnectedText;
    public final LinearLayout powerPanel;
    public final LinearLayout remotePanel;

    /**
     * The parameter order must match the casts in HomeScreenBinding's super call; swapping two
     * arguments of the same type, such as the three ImageViews, compiles but wires the wrong
     * views.
     */
    public HomeScreenBaseBinding(Object registry, View root, ConstraintLayout layoutTop, TextView titleText,
                                    ImageView iconImage, AbstractEffectPagerBinding includedCarouselBinding,
                                    TextView subtitleText, ImageView iconLeft, ImageView iconCenter, ImageView iconRight,
                                    ConstraintLayout cameraPanel, AbstractSliderBinding includedSliderBinding,
                                    TextView disconnectedText, LinearLayout powerPanel, LinearLayout remotePanel)
    {
        super(registry, root, 2);

        this.layoutTop = layoutTop;
        this.titleText = titleText;
        // Same reference as titleText: text set through either field lands on one view, and a null
        // titleText leaves both null.
        this.batteryStatusText = titleText;
        this.iconImage = iconImage;
        this.includedCarouselBinding = includedCarouselBinding;
        this.subtitleText = subtitleText;
        this.iconLeft = iconLeft;
        this.iconCenter = iconCenter;
        this.iconRight = iconRight;
        this.cameraPanel = cameraPanel;
        this.includedSliderBinding = includedSliderBinding;
        this.disconnectedText = disconnectedText;
        this.powerPanel = powerPanel;
        this.remotePanel = remotePanel;
    }
}
