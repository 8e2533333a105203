/*
 * Holds a dialog's close button, don't-show check box, video view, close icon and content text as
 * final fields, and offers two inflate methods for one fixed layout resource. ConfirmDialogBinding
 * extends it and fills the fields from its mapped views.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.databinding.ViewDataBinding;

public abstract class VideoDialogBinding extends ViewDataBinding {

    public final Button btnClose;
    public static final int NO_ID = 0;
    public final CheckBox dontShowCheckBox;
    public final VideoView dialogVideoView;
    public final ImageView ivClose;
    public final TextView contentText;

    public VideoDialogBinding(Object bindingComponent, View view, Button btnClose, CheckBox dontShowCheckBox, VideoView dialogVideoView, ImageView ivClose, TextView contentText) {
        super(bindingComponent, view, 0);
        this.btnClose = btnClose;
        this.dontShowCheckBox = dontShowCheckBox;
        this.dialogVideoView = dialogVideoView;
        this.ivClose = ivClose;
        this.contentText = contentText;
    }

    /**
     * Inflates with no parent and without attaching, using DataBindingUtil's default binding
     * component.
     */
    public static VideoDialogBinding inflate(android.view.LayoutInflater inflater) {
        return inflateInternal(inflater, com.elsadex.weldevikWideEvo.R.layout.dialog_weldevik_up_guidance, null, false, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Uses the same layout and component, but the caller chooses the parent and whether the
     * inflated view is added to it.
     */
    public static VideoDialogBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, com.elsadex.weldevikWideEvo.R.layout.dialog_weldevik_up_guidance, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
