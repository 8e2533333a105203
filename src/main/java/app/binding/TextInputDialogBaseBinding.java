package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Holds a text input dialog's two buttons, input field, message text and container. The fields are
 * final, so the views are fixed at construction and callers must pass them in the constructor's
 * order.
 */
public abstract class TextInputDialogBaseBinding extends ViewDataBinding
{
    public static final int LAYOUT_ID = 0;
    
    public final Button cancelButton;
    public final Button okButton;
    public final EditText inputField;
    public final TextView messageText;
    public final ConstraintLayout dialogContainer;
    
    public TextInputDialogBaseBinding(Object registry, View root, Button cancelButton,
                                         Button okButton, EditText inputField,
                                         TextView messageText, ConstraintLayout dialogContainer)
    {
        
        super(0, root, registry);
        
        this.cancelButton = cancelButton;
        this.okButton = okButton;
        this.inputField = inputField;
        this.messageText = messageText;
        this.dialogContainer = dialogContainer;
    }
    
}
