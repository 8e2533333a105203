/*
 * Holds direct references to the views of the Bluetooth settings screen, so screen code can reach
 * them without looking them up. A subclass passes each view to the constructor once. The only
 * inflate here builds the layout without a parent. No observable data is watched, so the base
 * class is told to keep no observed-field slots.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Fields of activity_bluetooth_settings: the search button, the no-device and turn-on-Bluetooth
 * boxes, the help block, the device list, the searching animation and seven texts.
 * BluetoothSettingsBinding fills them and writes the localized labels.
 */
public abstract class ActivityBluetoothSettingsBinding extends ViewDataBinding {
    public final AppCompatButton btnSearchFor;
    public final ConstraintLayout clNoDeviceFound;
    public final ConstraintLayout clTurnOnBluetooth;
    public final ConstraintLayout helpBlock;
    public final ConstraintLayout mainLayout;
    public final RecyclerView rvAvailableDevices;
    public final ImageView searchingIndicator;
    public final TextView helpText;
    public final TextView titleText;
    public final TextView cameraListHeadingText;
    public final TextView textClose;
    public final TextView noDeviceFoundText;
    public final TextView txtBtSettingsTurnOnPrompt;
    public final TextView tvConnectedDevice;

    /**
     * Each argument is stored unchanged in the field of the same name. Nothing is checked, so a
     * null view stays null in its field. Several parameters share a type, so swapping two of them
     * would compile and silently bind the wrong view.
     */
    public ActivityBluetoothSettingsBinding(Object _bindingComponent, View _root, AppCompatButton btnSearchFor, ConstraintLayout clNoDeviceFound, ConstraintLayout clTurnOnBluetooth, ConstraintLayout helpBlock, ConstraintLayout mainLayout, RecyclerView rvAvailableDevices, ImageView searchingIndicator, TextView helpText, TextView titleText, TextView cameraListHeadingText, TextView textClose, TextView noDeviceFoundText, TextView txtBtSettingsTurnOnPrompt, TextView tvConnectedDevice) {
        // The 0 tells ViewDataBinding to reserve no slots for observed fields.
        super(_bindingComponent, _root, 0);
        this.btnSearchFor = btnSearchFor;
        this.clNoDeviceFound = clNoDeviceFound;
        this.clTurnOnBluetooth = clTurnOnBluetooth;
        this.helpBlock = helpBlock;
        this.mainLayout = mainLayout;
        this.rvAvailableDevices = rvAvailableDevices;
        this.searchingIndicator = searchingIndicator;
        this.helpText = helpText;
        this.titleText = titleText;
        this.cameraListHeadingText = cameraListHeadingText;
        this.textClose = textClose;
        this.noDeviceFoundText = noDeviceFoundText;
        this.txtBtSettingsTurnOnPrompt = txtBtSettingsTurnOnPrompt;
        this.tvConnectedDevice = tvConnectedDevice;
    }

    public static ActivityBluetoothSettingsBinding inflate(android.view.LayoutInflater inflater) {
        // With a null parent and attachToRoot false, any layout params on the layout's root are
        // ignored and the view is not added anywhere; the caller must attach the returned root
        // itself. The default data binding component is passed through.
        return inflateInternal(inflater, com.elsadex.weldevikWideEvo.R.layout.activity_bluetooth_settings, null, false, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
