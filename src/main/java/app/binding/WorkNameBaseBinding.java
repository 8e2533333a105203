/*
 * Abstract binding base for a work name dialog. It holds the cancel and save buttons, a name
 * input, a label, a description text and the root layout as final fields, and it observes no
 * fields.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class WorkNameBaseBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final TextView descriptionText;
    public final Button cancelButton;
    public final Button saveButton;
    public final EditText workNameEdit;
    public final TextView workNameText;
    public final ConstraintLayout rootLayout;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * The parameters are positional, so subclasses must pass views in exactly this order, with
     * descriptionText coming last, after rootLayout.
     */
    public WorkNameBaseBinding(Object _bindingComponent, View _root, Button cancelButton, Button saveButton, EditText workNameEdit, TextView workNameText, ConstraintLayout rootLayout, TextView descriptionText) {
        super(_bindingComponent, _root, 0);
        this.cancelButton = cancelButton;
        this.saveButton = saveButton;
        this.workNameEdit = workNameEdit;
        this.workNameText = workNameText;
        this.rootLayout = rootLayout;
        this.descriptionText = descriptionText;
    }
}
