/*
 * Abstract data-binding holder for the layout_serial_id_instructions layout: it keeps final
 * references to one button, two ConstraintLayout containers and four text views, all set once in
 * the constructor. The static inflate overloads hand that layout and the default binding component
 * to ViewDataBinding's inflateInternal, which builds the view tree and returns the concrete
 * binding for it.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ActionCardBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final AppCompatButton btnSerialNumberEnter;
    public final ConstraintLayout helpBlock;
    public final TextView firstLabel;
    public final TextView fourthLabel;
    public final ConstraintLayout secondContainer;
    public final TextView txtCancelText;
    public final TextView thirdLabel;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Parameters differ from the field order: both containers come before the labels, and
     * btnSerialNumberEnter is first. Callers must follow this order.
     */
    public ActionCardBinding(final Object bindingComponent, final View root, final AppCompatButton btnSerialNumberEnter, final ConstraintLayout helpBlock, final ConstraintLayout secondContainer, final TextView firstLabel, final TextView txtCancelText, final TextView thirdLabel, final TextView fourthLabel) {
        // The third argument is the local field count; 0 means this binding registers no
        // observable variables, so nothing here triggers a rebind on its own.
        super(bindingComponent, root, 0);
        this.btnSerialNumberEnter = btnSerialNumberEnter;
        this.helpBlock = helpBlock;
        this.secondContainer = secondContainer;
        this.firstLabel = firstLabel;
        this.txtCancelText = txtCancelText;
        this.thirdLabel = thirdLabel;
        this.fourthLabel = fourthLabel;
    }

    /**
     * Passes a null parent and attachToRoot false, so the returned root view is detached and the
     * caller must add it to a hierarchy itself.
     */
    public static ActionCardBinding inflate(android.view.LayoutInflater inflater) {
        return inflateInternal(inflater, com.elsadex.weldevikWideEvo.R.layout.layout_serial_id_instructions, null, false, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ActionCardBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, com.elsadex.weldevikWideEvo.R.layout.layout_serial_id_instructions, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
