/*
 * Looks up the region-choice views once by id and keeps them in final fields, so callers use the
 * controls without further lookups. inflate builds the layout detached and passes the root to
 * bind. bind either returns a binding with every view present or throws, naming the first view it
 * could not find.
 */
package app.util2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsadex.weldevikWideEvo.R;

/**
 * View binding of the included region choice (common_radio_button): three radio buttons in a
 * group, with OK and cancel buttons.
 */
public final class CardIncludeBinding implements ViewBinding {
    /**
     * Set from bind's cast of the inflated root, so a root of another class fails there with a
     * ClassCastException.
     */
    private final ConstraintLayout rootView;
    public final Button btnCancel;
    public final Button btnOk;
    public final RadioButton firstRadioBtn;
    public final RadioGroup radioGroup;
    public final RadioButton secondRadioBtn;
    public final RadioButton thirdRadioBtn;

    public CardIncludeBinding(ConstraintLayout rootView, Button btnCancel, Button btnOk, RadioButton firstRadioBtn, RadioGroup radioGroup, RadioButton secondRadioBtn, RadioButton thirdRadioBtn) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnOk = btnOk;
        this.firstRadioBtn = firstRadioBtn;
        this.radioGroup = radioGroup;
        this.secondRadioBtn = secondRadioBtn;
        this.thirdRadioBtn = thirdRadioBtn;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's layout parameters are not resolved against any
     * container.
     */
    public static CardIncludeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CardIncludeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches. The root is added to the parent below instead, and
        // attachToParent true with a null parent throws at addView.
        View root = inflater.inflate(R.layout.common_radio_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Binds the views of an inflated common_radio_button; a missing view fails with its id name. */
    public static CardIncludeBinding bind(View rootView) {
        // Declared outside the labeled block so that, after a break, it still holds the id whose
        // view was missing.
        int id;
        // Each failed lookup breaks straight to the error path, and only a complete set of views
        // reaches the constructor call.
        missingId: {
            // Views are checked from btnCancel to thirdRadioBtn, and only the first missing one is
            // reported, even if later ones are missing too.
            id = R.id.btnCancel;
            Button btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }
            id = R.id.btnOk;
            Button btnOk = ViewBindings.findChildViewById(rootView, id);
            if (btnOk == null) {
                break missingId;
            }
            id = R.id.firstRadioBtn;
            RadioButton firstRadioBtn = ViewBindings.findChildViewById(rootView, id);
            if (firstRadioBtn == null) {
                break missingId;
            }
            id = R.id.radioGroup;
            RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
            if (radioGroup == null) {
                break missingId;
            }
            id = R.id.secondRadioBtn;
            RadioButton secondRadioBtn = ViewBindings.findChildViewById(rootView, id);
            if (secondRadioBtn == null) {
                break missingId;
            }
            id = R.id.thirdRadioBtn;
            RadioButton thirdRadioBtn = ViewBindings.findChildViewById(rootView, id);
            if (thirdRadioBtn == null) {
                break missingId;
            }
            // The cast runs only after all six children are found, so a wrong root class surfaces
            // after a missing view would have.
            return new CardIncludeBinding((ConstraintLayout) rootView, btnCancel, btnOk, firstRadioBtn, radioGroup, secondRadioBtn, thirdRadioBtn);
        }
        // getResourceName gives the full name, for example ending in ":id/btnOk", so the message
        // names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
