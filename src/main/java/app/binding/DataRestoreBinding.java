/*
 * Binds a backup and restore screen. mapBindings collects 15 slots, with one included top bar at
 * slot 7, and the BackupAndRestoreSettingBinding fields are filled from them. On each rebind,
 * executeBindings() gives six text views fixed string keys for LocalizedText and then runs the top
 * bar's own pending bindings. invalidateAll() and hasPendingBindings() cover the top bar as well
 * as this binding's own flag, so callers only need to drive this outer object.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.elsadex.weldevikWideEvo.R;

import androidx.databinding.ViewDataBinding.IncludedLayouts;
import app.util2.LocalizedText;

public final class DataRestoreBinding extends BackupAndRestoreSettingBinding {

    /**
     * Declares one include inside the root at slot 0: the top bar layout, which lands at slot 7 of
     * the mapBindings array.
     */
    public static final IncludedLayouts includes;
    /**
     * Slots 8 to 14 are found by id. Slots 0 to 6 come from view tags, and slot 7 comes from the
     * include.
     */
    public static final SparseIntArray sparseIds;
    public final TextView cancelText;
    public long dirtyFlags = -1L;

    public DataRestoreBinding(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 15, includes, sparseIds));
    }

    private DataRestoreBinding(View view, Object[] binding) {
        super(null, view, (ConstraintLayout) binding[10], (LinearLayout) binding[14], (TopBarBaseBinding) binding[7],
                (ConstraintLayout) binding[0], (ConstraintLayout) binding[12], (TextView) binding[1], (TextView) binding[2],
                (TextView) binding[3], (TextView) binding[4], (TextView) binding[5], (View) binding[8]);
        ConstraintLayout backupAndRestoreContainer = (ConstraintLayout) binding[9];
        ImageView backupImage = (ImageView) binding[11];
        ImageView restoreImage = (ImageView) binding[13];

        ViewDataBinding topBar = this.layoutTopBar;
        // setContainedBinding links the top bar to this binding as its parent, so a rebind the top
        // bar requests is routed through this one. The step is skipped when the include was not
        // mapped.
        if (topBar != null) {
            setContainedBinding(topBar);
        }
        // Must be assigned before the invalidateAll() call below, because executeBindings() writes text into it.
        cancelText = (TextView) binding[6];
        cancelText.setTag(null);
        swipeContainer.setTag(null);
        transferDescriptionText.setTag(null);
        backupTitleText.setTag(null);
        backupDescriptionText.setTag(null);
        restoreTitleText.setTag(null);
        restoreDescriptionText.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    static {
        includes = new IncludedLayouts(15);
        includes.setIncludes(0,
                new String[]{"layout_top_bar"},
                new int[]{7},
                new int[]{R.layout.layout_top_bar});
        sparseIds = new SparseIntArray();
        sparseIds.put(R.id.toolbar_divider, 8);
        sparseIds.put(R.id.backup_and_restore_container, 9);
        sparseIds.put(R.id.backup_container, 10);
        sparseIds.put(R.id.image_backup, 11);
        sparseIds.put(R.id.restore_container, 12);
        sparseIds.put(R.id.image_restore, 13);
        sparseIds.put(R.id.button_cancel, 14);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Sets bit 0x2, the bit executeBindings() tests before applying the six texts, then resets the top
            // bar as well.
            dirtyFlags = 0x2L;
        }
        layoutTopBar.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Reads its own flags under the lock and asks the top bar outside it. Pending work in
        // either one makes the answer true.
        synchronized (this) {
            if (dirtyFlags != 0)
                return true;
        }
        if (layoutTopBar.hasPendingBindings())
            return true;

        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock, so an invalidateAll() made during the text updates
        // keeps its 0x2 bit for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        if ((dirtyFlags & 0x2L) != 0) {
            LocalizedText.setText(cancelText, "cancel_text");
            LocalizedText.setText(transferDescriptionText, "transfer_data_description");
            LocalizedText.setText(backupTitleText, "data_backup");
            LocalizedText.setText(backupDescriptionText, "data_backup_description");
            LocalizedText.setText(restoreTitleText, "data_restoration");
            LocalizedText.setText(restoreDescriptionText, "data_restoration_description");
        }

        executeBindingsOn(layoutTopBar);
    }
}
