/*
 * Base binding for the layout_dialog_edit_name layout: it holds the two buttons, the input field,
 * the message text and the container as final fields. Its inflate methods produce the concrete
 * binding for that layout through DataBindingUtil's default component.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class TextInputDialogBaseBinding extends ViewDataBinding
{
    public static final int LAYOUT_ID = 0;
    
    public final Button btnNegative;
    public final Button btnPositive;
    public final EditText inputField;
    public final TextView messageText;
    public final ConstraintLayout dialogContainer;
    
    public TextInputDialogBaseBinding(Object registry, View root, Button btnNegative,
                                         Button btnPositive, EditText inputField,
                                         TextView messageText, ConstraintLayout dialogContainer)
    {
        
        // 0 reserves no observed local fields in the parent.
        super(registry, root, 0);
        
        this.btnNegative = btnNegative;
        this.btnPositive = btnPositive;
        this.inputField = inputField;
        this.messageText = messageText;
        this.dialogContainer = dialogContainer;
    }
    

    /**
     * With a null root and attachToRoot false, the inflated view is returned detached and without
     * parent layout params.
     */
    public static TextInputDialogBaseBinding inflate(android.view.LayoutInflater inflater) {
        return inflateInternal(inflater, com.elsadex.weldevikWideEvo.R.layout.layout_dialog_edit_name, null, false, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Passing a parent lets its layout params apply; attachToRoot true also adds the view to it.
     */
    public static TextInputDialogBaseBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, com.elsadex.weldevikWideEvo.R.layout.layout_dialog_edit_name, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
