/*
 * Holds typed references to the three containers of the background-image picker dialog and offers
 * two ways to inflate that layout into a binding. Callers inflate first, then read the public
 * final fields, which cannot change once the constructor has run.
 */
package app.binding;

import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Fields of dialog_select_background_image: the full-screen container (a tap there counts as a
 * tap outside) and the two choices, printed images and the camera roll.
 */
public abstract class DialogSelectBackgroundImageBinding extends ViewDataBinding {
    public final ConstraintLayout cameraRollContainer;
    public final ConstraintLayout imageSelectionContainer;
    public final ConstraintLayout printedImageContainer;

    public DialogSelectBackgroundImageBinding(Object _bindingComponent, View _root, ConstraintLayout cameraRollContainer, ConstraintLayout imageSelectionContainer, ConstraintLayout printedImageContainer) {
        // A local field count of 0 means the binding observes no data objects, so no field change
        // ever schedules a rebind.
        super(_bindingComponent, _root, 0);
        this.cameraRollContainer = cameraRollContainer;
        this.imageSelectionContainer = imageSelectionContainer;
        this.printedImageContainer = printedImageContainer;
    }

    public static DialogSelectBackgroundImageBinding inflate(android.view.LayoutInflater inflater) {
        // With no parent and no attach, the root is inflated detached, and the caller must add it
        // to a dialog or window itself.
        return inflateInternal(inflater, com.elsadex.weldevikWideEvo.R.layout.dialog_select_background_image, null, false, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static DialogSelectBackgroundImageBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, com.elsadex.weldevikWideEvo.R.layout.dialog_select_background_image, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
