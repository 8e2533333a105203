package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.databinding.e_2;

/**
 * Stores each argument unchanged in the field of the same name. ConfirmDialogBinding supplies them
 * from slots 2, 1, 10, 8 and 9, in constructor order.
 */
public abstract class VideoDialogBinding extends e_2 {

    public final Button confirmButton;
    public static final int NO_ID = 0;
    public final CheckBox dontShowCheckBox;
    public final VideoView dialogVideoView;
    public final ImageView closeIcon;
    public final TextView contentText;

    public VideoDialogBinding(Object bindingComponent, View view, Button confirmButton, CheckBox dontShowCheckBox, VideoView dialogVideoView, ImageView closeIcon, TextView contentText) {
        super(0, view, bindingComponent);
        this.confirmButton = confirmButton;
        this.dontShowCheckBox = dontShowCheckBox;
        this.dialogVideoView = dialogVideoView;
        this.closeIcon = closeIcon;
        this.contentText = contentText;
    }
}
