/*
 * Holds the backup error dialog's cancel button, title, description and two images as final
 * fields, and inflates its layout through the data binding library.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class BackupErrorBindingBase extends ViewDataBinding {
    public final LinearLayout cancelButton;
    public final TextView backupErrorDescription;
    public final ImageView brIcon;
    public final ImageView hoverImage;
    public final TextView backupErrorTitle;

    public BackupErrorBindingBase(Object obj, View view, LinearLayout cancelButton, TextView description, ImageView brIcon, ImageView hoverImage, TextView titleText) {
        // The 0 tells ViewDataBinding that this binding observes no local fields.
        super(obj, view, 0);
        this.cancelButton = cancelButton;
        this.backupErrorDescription = description;
        this.brIcon = brIcon;
        this.hoverImage = hoverImage;
        this.backupErrorTitle = titleText;
    }
    public static final int includeIndex=0;

    public static BackupErrorBindingBase inflate(android.view.LayoutInflater inflater) {
        // Inflates with no parent and no attachment; inflateInternal returns whatever binding the
        // library maps to this layout.
        return inflateInternal(inflater, com.elsadex.weldevikWideEvo.R.layout.dialog_backup_success_error_sreen, null, false, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static BackupErrorBindingBase inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Same layout, but the caller chooses the parent and whether the inflated view is attached
        // to it.
        return inflateInternal(inflater, com.elsadex.weldevikWideEvo.R.layout.dialog_backup_success_error_sreen, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
