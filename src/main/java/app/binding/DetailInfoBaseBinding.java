/*
 * Gives the code that shows a print's details typed fields for the name, date, print mode and
 * effect values, plus the edit area and the camera and download icons. Fourteen views come through
 * the constructor. One more view is looked up from the root while the binding is built.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;

/**
 * Fields of layout_print_info, the print detail box: the edit area, the camera and download
 * icons, the name, date and print mode, and one line per effect. DetailInfoBinding fills them.
 * dateText is the date's label; timeText (no binding slot, found by its id) shows the date.
 */
public abstract class DetailInfoBaseBinding extends ViewDataBinding {
    public final LinearLayout editTouchArea;
    public final View horizontalView2;
    public final FrameLayout imgCamera;
    public final ImageView imgDownload;
    public final TextView exposureText;
    public final TextView filmEffectText;
    public final TextView filmStyleText;
    public final TextView nameText;
    public final TextView lensEffectText;
    public final TextView infoText;
    public final TextView textNameValue;
    public final TextView textPrintModeValue;
    public final TextView dateText;
    public final TextView whiteBalanceText;
    /**
     * findViewById returns null when the inflated tree has no view with the timeText id. Because
     * the field is final, it then stays null for the binding's whole life.
     */
    public final TextView timeText;

    public DetailInfoBaseBinding(Object _bindingComponent, View _root, LinearLayout editTouchArea, View horizontalView2, FrameLayout imgCamera, ImageView imgDownload, TextView exposureText, TextView filmEffectText, TextView filmStyleText, TextView nameText, TextView lensEffectText, TextView infoText, TextView textNameValue, TextView textPrintModeValue, TextView dateText, TextView whiteBalanceText) {
        // The 0 reserves no observed-field slots; the values shown are written by code, not
        // tracked.
        super(_bindingComponent, _root, 0);
        this.editTouchArea = editTouchArea;
        this.horizontalView2 = horizontalView2;
        this.imgCamera = imgCamera;
        this.imgDownload = imgDownload;
        this.exposureText = exposureText;
        this.filmEffectText = filmEffectText;
        this.filmStyleText = filmStyleText;
        this.nameText = nameText;
        this.lensEffectText = lensEffectText;
        this.infoText = infoText;
        this.textNameValue = textNameValue;
        this.textPrintModeValue = textPrintModeValue;
        this.dateText = dateText;
        this.whiteBalanceText = whiteBalanceText;
        // Searches _root and all of its descendants by id. The lookup runs once per construction,
        // after the other fields are set.
        this.timeText = _root.findViewById(com.elsadex.weldevikWideEvo.R.id.timeText);
    }

    /**
     * Inflates the detail box on its own and unattached; the caller places the returned root.
     */
    public static DetailInfoBaseBinding inflate(android.view.LayoutInflater inflater) {
        return inflateInternal(inflater, com.elsadex.weldevikWideEvo.R.layout.layout_print_info, null, false, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Use this form to inflate inside a container: the root takes layout params suited to root,
     * and it is added to root only when attachToRoot is true.
     */
    public static DetailInfoBaseBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, com.elsadex.weldevikWideEvo.R.layout.layout_print_info, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
