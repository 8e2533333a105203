/*
 * Holds the power status dialog's action button, close icon and three texts as final fields for a
 * concrete binding to fill, with no binding logic of its own. The constructor stores each argument
 * as given. Its parameter order must match PowerStatusDialogBinding's casts, since the three
 * TextView parameters accept each other's views without a compile error.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

public abstract class PowerStatusDialogBaseBinding extends ViewDataBinding
{
    public static final int LAYOUT_ID = 0;

    public final AppCompatButton actionButton;
    public final ImageView closeIcon;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView detailText;

    public PowerStatusDialogBaseBinding(Object registry, View root, AppCompatButton actionButton,
                                           ImageView closeIcon, TextView titleText,
                                           TextView subtitleText,
                                           TextView detailText)
    {

        super(registry, root, 0);


        this.actionButton = actionButton;
        this.closeIcon = closeIcon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;

    }


}
