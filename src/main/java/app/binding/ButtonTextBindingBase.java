/*
 * Keeps typed references to a bottom sheet's button, two constraint layouts and four texts, and
 * can inflate that sheet layout itself. inflate returns a bound instance, and the three getters
 * then expose the two layouts and the button under the layout's id names for the sheet code that
 * reads them.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class ButtonTextBindingBase extends androidx.databinding.ViewDataBinding {
    public static final int BINDING_VERSION = 0;
    public final AppCompatButton actionButton;
    public final ConstraintLayout contentLayout;
    public final ConstraintLayout bottomLayout;
    public final TextView titleText;
    public final TextView messageText;
    public final TextView footerText;
    public final TextView subtitleText;
    /**
     * Parameter order differs from field order: subtitleText comes before messageText and
     * footerText, and all four are TextViews, so a caller that swaps two still compiles.
     */
    public ButtonTextBindingBase(Object _bindingComponent, View _root
        , AppCompatButton actionButton
        , ConstraintLayout contentLayout
        , ConstraintLayout bottomLayout
        , TextView titleText
        , TextView subtitleText
        , TextView messageText
        , TextView footerText
    ) {
        super(_bindingComponent, _root, 0);
        this.actionButton = actionButton;
        this.contentLayout = contentLayout;
        this.bottomLayout = bottomLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.messageText = messageText;
        this.footerText = footerText;
    }

    /** The quality mode sheet's binding (layout fragment_quality_mode_bottom_sheet). */
    public static ButtonTextBindingBase inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true the inflated sheet is added to root; the component is whatever
        // DataBindingUtil currently holds as its default.
        return inflateInternal(inflater, com.elsadex.weldevikWideEvo.R.layout.fragment_quality_mode_bottom_sheet, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    // The sheet's views under the names QualityModeSheet reads (the layout's ids).
    public ConstraintLayout getClNaturalMode() { return contentLayout; }
    public ConstraintLayout getClRichMode() { return bottomLayout; }
    public AppCompatButton getBtnOk() { return actionButton; }

}
