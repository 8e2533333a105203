/*
 * Abstract binding base for the region selection screen. It keeps the confirm button, the radio
 * group with its three region choices, and the info title and description texts as final fields
 * set once in the constructor. It passes 0, so it observes no fields.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class RegionSelectionBaseBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final Button btnRegionConfirm;
    public final RadioButton europeRadio;
    public final RadioButton othersRadio;
    public final RadioGroup regionGroup;
    public final TextView infoDescription;
    public final TextView infoTitle;
    public final RadioButton usRadio;

    static {
        DEFAULT_VALUE = 0;
    }

    public RegionSelectionBaseBinding(Object _bindingComponent, View _root, Button btnRegionConfirm, RadioButton europeRadio, RadioButton othersRadio, RadioGroup regionGroup, TextView infoDescription, TextView infoTitle, RadioButton usRadio) {
        // The constructor's parameter order is the contract that subclasses follow when they pass
        // views from their bindings array.
        super(_bindingComponent, _root, 0);
        this.btnRegionConfirm = btnRegionConfirm;
        this.europeRadio = europeRadio;
        this.othersRadio = othersRadio;
        this.regionGroup = regionGroup;
        this.infoDescription = infoDescription;
        this.infoTitle = infoTitle;
        this.usRadio = usRadio;
    }
}
