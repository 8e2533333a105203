/*
 * Stores typed references to a confirm button, a CameraIdView and three texts so code showing that
 * layout can reach them directly; the constructor only assigns them.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.dordato.weldevikWideEvo.ui.bluetooth.CameraIdView;

public abstract class CameraIdBindingBase extends androidx.databinding.ViewDataBinding {
    public static final int BINDING_VERSION = 0;
    public final AppCompatButton confirmButton;
    public final CameraIdView cameraIdView;
    public final TextView titleText;
    public final TextView hintText;
    public final TextView descriptionText;
    /**
     * descriptionText comes before hintText here, the reverse of field order, and both are
     * TextViews, so swapped arguments still compile.
     */
    public CameraIdBindingBase(Object _bindingComponent, View _root
        , AppCompatButton confirmButton
        , CameraIdView cameraIdView
        , TextView titleText
        , TextView descriptionText
        , TextView hintText
    ) {
        super(_bindingComponent, _root, 0);
        this.confirmButton = confirmButton;
        this.cameraIdView = cameraIdView;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
        this.hintText = hintText;
    }

}
