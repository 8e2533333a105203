/*
 * Holds typed references to the dialog's message, progress and button views, each looked up once
 * by id. inflate builds the layout detached and then hands the root to bind. bind checks the views
 * in a fixed order and returns a binding only when all five exist; otherwise it throws, naming the
 * first missing id.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsadex.weldevikWideEvo.R;

/**
 * View binding of custom_firmware_dialog: a message, a progress bar with its progress text, and
 * the OK and cancel buttons.
 */
public final class CustomFirmwareDialogBinding implements ViewBinding {
    /**
     * Comes from bind's cast of the inflated root, which throws ClassCastException if the layout's
     * root is not a ConstraintLayout.
     */
    private final ConstraintLayout rootView;
    public final Button btnNegative;
    public final Button btnPositive;
    public final ProgressBar progressIndicator;
    public final TextView tvMessage;
    public final TextView tvProgressMessage;

    public CustomFirmwareDialogBinding(ConstraintLayout rootView, Button btnNegative, Button btnPositive, ProgressBar progressIndicator, TextView tvMessage, TextView tvProgressMessage) {
        this.rootView = rootView;
        this.btnNegative = btnNegative;
        this.btnPositive = btnPositive;
        this.progressIndicator = progressIndicator;
        this.tvMessage = tvMessage;
        this.tvProgressMessage = tvProgressMessage;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Uses no parent, so the root's own layout parameters are not resolved against a container.
     */
    public static CustomFirmwareDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CustomFirmwareDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is never attached while inflating; attaching happens below, and
        // attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.custom_firmware_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Binds the views of an inflated custom_firmware_dialog; a missing view fails with its id name. */
    public static CustomFirmwareDialogBinding bind(View rootView) {
        // Kept outside the labeled block so the error path can read which lookup failed.
        int id;
        // A null lookup breaks out to the exception, and only a complete set of views reaches the
        // return.
        missingId: {
            // The order runs from btnNegative to tvProgressMessage, and the first missing view is
            // the one reported.
            id = R.id.btnNegative;
            Button btnNegative = ViewBindings.findChildViewById(rootView, id);
            if (btnNegative == null) {
                break missingId;
            }
            id = R.id.btnPositive;
            Button btnPositive = ViewBindings.findChildViewById(rootView, id);
            if (btnPositive == null) {
                break missingId;
            }
            id = R.id.progressIndicator;
            ProgressBar progressIndicator = ViewBindings.findChildViewById(rootView, id);
            if (progressIndicator == null) {
                break missingId;
            }
            id = R.id.tvMessage;
            TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvMessage == null) {
                break missingId;
            }
            id = R.id.tvProgressMessage;
            TextView tvProgressMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvProgressMessage == null) {
                break missingId;
            }
            return new CustomFirmwareDialogBinding((ConstraintLayout) rootView, btnNegative, btnPositive, progressIndicator, tvMessage, tvProgressMessage);
        }
        // The resource name includes package, type and entry, for example ending in
        // ":id/tvMessage".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
