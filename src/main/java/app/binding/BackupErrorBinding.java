/*
 * Ties the backup error dialog's views to fields and fills its three texts with localized strings.
 * The public constructor has the data binding library collect the layout's views into a
 * twelve-slot array. The private constructor hands those slots to the base class, clears the
 * binding tags, registers itself on the root view and calls invalidateAll(). That call sets
 * dirtyFlags to 1 and requests a rebind, so the next executeBindings() reads and clears the flags
 * under the lock and then writes the title, description and close texts.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.elsadex.weldevikWideEvo.R;

import app.util2.LocalizedText;

public final class BackupErrorBinding extends BackupErrorBindingBase {

    /**
     * Maps view ids to array slots 4 through 11; slots 0 to 3 (root, title, description and close
     * text) are found through binding tags instead.
     */
    public static final SparseIntArray viewIdMap;
    public final TextView closeText;
    /**
     * Starts at -1, every bit set, until the constructor's invalidateAll() replaces it with 1.
     */
    public long dirtyFlags = -1;

    /**
     * Slot 11 is the cancel button, 2 the description, 8 and 9 the two images and 1 the title;
     * these indices must agree with viewIdMap and the layout's tags.
     */
    private BackupErrorBinding(View view, Object[] objArr) {
        super(null, view, (LinearLayout) objArr[11], (TextView) objArr[2],
                (ImageView) objArr[8], (ImageView) objArr[9],
                (TextView) objArr[1]);
        Guideline backupImageTopGuideline = (Guideline) objArr[7];
        Guideline backupPlTopGuideline = (Guideline) objArr[10];
        Guideline backupTextTopGuideline = (Guideline) objArr[6];
        Guideline leftMarginGuideline = (Guideline) objArr[4];
        Guideline rightMarginGuideline = (Guideline) objArr[5];
        ((TextView) objArr[2]).setTag(null);
        ((ConstraintLayout) objArr[0]).setTag(null);
        this.closeText = (TextView) objArr[3];
        this.closeText.setTag(null);
        ((TextView) objArr[1]).setTag(null);
        // Stores this binding on the root view under R.id.dataBinding, which is where the library
        // looks for a view's binding.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    public BackupErrorBinding(View view) {
        // The 12 is the slot count, indices 0 to 11; the highest, 11, is button_cancel.
        this(view, ViewDataBinding.mapBindings(null, view, 12, null, viewIdMap));
    }

    @Override
    public void executeBindings() {
        long j;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Bit 1 comes only from invalidateAll(). After each invalidateAll() the next executeBindings() sets all three texts; otherwise
        // executeBindings() only clears the flags.
        if ((j & 1) != 0) {
            LocalizedText.setLocalizedText(this.backupErrorDescription, "backup_error_description");
            LocalizedText.setLocalizedText(this.closeText, "close_text");
            LocalizedText.setLocalizedText(this.backupErrorTitle, "backup_error");
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.left_margin_guideline, 4);
        viewIdMap.put(R.id.right_margin_guideline, 5);
        viewIdMap.put(R.id.backup_text_top_guideline, 6);
        viewIdMap.put(R.id.backup_image_top_guideline, 7);
        viewIdMap.put(R.id.image_BR_icon, 8);
        viewIdMap.put(R.id.image_hover, 9);
        viewIdMap.put(R.id.backup_pl_top_guideline, 10);
        viewIdMap.put(R.id.button_cancel, 11);
    }
}
