/*
 * Holds the three views of the Bluetooth guidance screen that code works with, each set once
 * through the constructor. BluetoothGuideBinding supplies them from the inflated layout and writes
 * their texts.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

/**
 * Fields of activity_bluetooth_guidance: the button that opens the Bluetooth connection screen,
 * the description text and the skip text.
 */
public abstract class BluetoothGuideBindingBase extends ViewDataBinding {
    public final AppCompatButton btnGoToBtConnectionSettings;
    public final TextView textBluetoothGuidanceDescription;
    public final TextView textSkip;

    public BluetoothGuideBindingBase(Object _bindingComponent, View _root, AppCompatButton btnGoToBtConnectionSettings, TextView textBluetoothGuidanceDescription, TextView textSkip) {
        // The 0 reserves no observed-field slots; the texts are written directly, not taken from
        // observable data.
        super(_bindingComponent, _root, 0);
        this.btnGoToBtConnectionSettings = btnGoToBtConnectionSettings;
        this.textBluetoothGuidanceDescription = textBluetoothGuidanceDescription;
        this.textSkip = textSkip;
    }

    public static BluetoothGuideBindingBase inflate(android.view.LayoutInflater inflater) {
        return inflateInternal(inflater, com.elsadex.weldevikWideEvo.R.layout.activity_bluetooth_guidance, null, false, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * With a non-null root and attachToRoot false, the inflated view gets layout params that suit
     * that parent but is not added to it. With attachToRoot true, it is added at once.
     */
    public static BluetoothGuideBindingBase inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, com.elsadex.weldevikWideEvo.R.layout.activity_bluetooth_guidance, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
