/*
 * Keeps the views of the backup and restore screen in final fields that a subclass sets once. This
 * includes the nested binding of the included top bar, so screen code reaches every part of the
 * screen, the bar's own views too, through this one object.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Fields of activity_backup_and_restore_setting: the backup and restore containers, the cancel
 * button row, the included top bar and the five texts. DataRestoreBinding fills them.
 */
public abstract class BackupAndRestoreSettingBinding extends ViewDataBinding {
    public final ConstraintLayout backupContainer;
    public final LinearLayout buttonCancel;
    /**
     * The included top bar is kept as its own binding object, not as a view; the bar's views are
     * reached through its fields.
     */
    public final TopBarBaseBinding layoutTopBar;
    public final ConstraintLayout swipeContainer;
    public final ConstraintLayout restoreContainer;
    public final TextView transferDescriptionText;
    public final TextView backupTitleText;
    public final TextView backupDescriptionText;
    public final TextView restoreTitleText;
    public final TextView restoreDescriptionText;
    public final View toolbarDivider;

    public BackupAndRestoreSettingBinding(Object _bindingComponent, View _root, ConstraintLayout backupContainer, LinearLayout buttonCancel, TopBarBaseBinding layoutTopBar, ConstraintLayout swipeContainer, ConstraintLayout restoreContainer, TextView transferDescriptionText, TextView backupTitleText, TextView backupDescriptionText, TextView restoreTitleText, TextView restoreDescriptionText, View toolbarDivider) {
        // Unlike the other bindings here, which pass 0, this one asks ViewDataBinding for one
        // observed-field slot.
        super(_bindingComponent, _root, 1);
        this.backupContainer = backupContainer;
        this.buttonCancel = buttonCancel;
        this.layoutTopBar = layoutTopBar;
        this.swipeContainer = swipeContainer;
        this.restoreContainer = restoreContainer;
        this.transferDescriptionText = transferDescriptionText;
        this.backupTitleText = backupTitleText;
        this.backupDescriptionText = backupDescriptionText;
        this.restoreTitleText = restoreTitleText;
        this.restoreDescriptionText = restoreDescriptionText;
        this.toolbarDivider = toolbarDivider;
    }

    public static BackupAndRestoreSettingBinding inflate(android.view.LayoutInflater inflater) {
        // Inflates unattached and without a parent, so the caller must add the returned root to
        // its window or container.
        return inflateInternal(inflater, com.elsadex.weldevikWideEvo.R.layout.activity_backup_and_restore_setting, null, false, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
