/*
 * Holds a dialog's cancel button and start-transfer button as final fields, with no observable
 * local fields. MessageDialogBinding fills both fields and assigns their labels.
 */
package app.binding;

import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

public abstract class DialogButtonsBinding extends ViewDataBinding {

    public final Button cancelButton;
    public final AppCompatButton startTransferButton;

    public DialogButtonsBinding(Object bindingComponent, View view, Button cancelButton, AppCompatButton startTransferButton) {
        super(bindingComponent, view, 0);
        this.cancelButton = cancelButton;
        this.startTransferButton = startTransferButton;
    }

}
