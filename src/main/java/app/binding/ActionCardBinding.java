package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Holds one button, two containers and four labels; subclasses supply the views.
 */
public abstract class ActionCardBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final AppCompatButton actionButton;
    public final ConstraintLayout firstContainer;
    public final TextView firstLabel;
    public final TextView fourthLabel;
    public final ConstraintLayout secondContainer;
    public final TextView secondLabel;
    public final TextView thirdLabel;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Parameters differ from the field order: both containers come before the labels, and
     * actionButton is first. Callers must follow this order.
     */
    public ActionCardBinding(final Object bindingComponent, final View root, final AppCompatButton actionButton, final ConstraintLayout firstContainer, final ConstraintLayout secondContainer, final TextView firstLabel, final TextView secondLabel, final TextView thirdLabel, final TextView fourthLabel) {
        super(0, root, bindingComponent);
        this.actionButton = actionButton;
        this.firstContainer = firstContainer;
        this.secondContainer = secondContainer;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
        this.fourthLabel = fourthLabel;
    }
}
