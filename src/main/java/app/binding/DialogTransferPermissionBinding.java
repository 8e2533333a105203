/*
 * Inflates the transfer-permission dialog layout through either factory and exposes its message
 * view and two buttons as final fields set once in the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;

/**
 * Fields of dialog_transfer_permission: the message and the two buttons (the negative one shown
 * only when the caller gives it a label).
 */
public abstract class DialogTransferPermissionBinding extends ViewDataBinding {
    public final Button btnNegative;
    public final Button btnPositive;
    public final TextView messageText;

    public DialogTransferPermissionBinding(Object _bindingComponent, View _root, Button btnNegative, Button btnPositive, TextView messageText) {
        // Passing 0 here means no observable field is tracked for changes.
        super(_bindingComponent, _root, 0);
        this.btnNegative = btnNegative;
        this.btnPositive = btnPositive;
        this.messageText = messageText;
    }

    public static DialogTransferPermissionBinding inflate(android.view.LayoutInflater inflater) {
        return inflateInternal(inflater, com.elsadex.weldevikWideEvo.R.layout.dialog_transfer_permission, null, false, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static DialogTransferPermissionBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // root supplies layout parameters for the inflated view; attachToRoot true also adds the
        // view to root, while false leaves adding it to the caller.
        return inflateInternal(inflater, com.elsadex.weldevikWideEvo.R.layout.dialog_transfer_permission, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
