package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.e_2;

/**
 * Holds sixteen views, and each is stored unchanged in the field of the same name. Many parameters
 * share TextView or ImageView, so passing them in the wrong order compiles and binds the wrong
 * view without any error.
 */
public abstract class InfoListBinding extends e_2 {

    public final TextView titleText;
    public final TextView subtitleText;
    public final ImageView infoIcon;
    public final TextView valueText;
    public final TextView labelText;
    public final ImageView leftIcon;
    public final ImageView rightIcon;
    public final TextView footerText;
    public final ImageView footerIcon;
    public final ConstraintLayout footerContainer;
    public final TextView detailText;
    public final TextView detailLabel;
    public final TextView extraText;
    public final ImageView extraIcon;
    public final TextView statusText;
    public final ConstraintLayout rootLayout;

    public InfoListBinding(Object bindingComponent, View view, TextView titleText, TextView subtitleText, ImageView infoIcon, TextView valueText, TextView labelText, ImageView leftIcon, ImageView rightIcon, TextView footerText, ImageView footerIcon, ConstraintLayout footerContainer, TextView detailText, TextView detailLabel, TextView extraText, ImageView extraIcon, TextView statusText, ConstraintLayout layout) {
        super(0, view, bindingComponent);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.infoIcon = infoIcon;
        this.valueText = valueText;
        this.labelText = labelText;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.footerText = footerText;
        this.footerIcon = footerIcon;
        this.footerContainer = footerContainer;
        this.detailText = detailText;
        this.detailLabel = detailLabel;
        this.extraText = extraText;
        this.extraIcon = extraIcon;
        this.statusText = statusText;
        // The parameter named layout is the one kept as rootLayout.
        this.rootLayout = layout;
    }
}
