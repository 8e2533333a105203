/*
 * Binds a dialog's mapped views to the VideoDialogBinding fields and, on each rebind pass, gives
 * the close button and the don't-show check box fixed string keys for LocalizedText. The public
 * constructor lets mapBindings collect 11 views into an array, and the private one casts them into
 * the base fields. It then calls invalidateAll(), which sets bit 0x1 so that the next
 * executeBindings() applies both labels.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.elsadex.weldevikWideEvo.R;

import app.util2.LocalizedText;

public final class ConfirmDialogBinding extends VideoDialogBinding {

    /**
     * Maps view ids to array slots 3 to 10. Slots 0 to 2 are not listed here, so mapBindings fills
     * them from view tags instead.
     */
    public static final SparseIntArray sparseIds;
    public long dirtyFlags = -1L;

    public ConfirmDialogBinding(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 11, null, sparseIds));
    }

    private ConfirmDialogBinding(View view, Object[] binding) {
        super(null, view, (Button) binding[2], (CheckBox) binding[1], (VideoView) binding[10], (ImageView) binding[8], (TextView) binding[9]);
        Guideline btnEndGuideLine = (Guideline) binding[6];
        Guideline btnStartGuideLine = (Guideline) binding[5];
        Guideline checkBoxStartGuideLine = (Guideline) binding[7];
        Guideline contentEndGuideLine = (Guideline) binding[4];
        Guideline contentLeftGuideLine = (Guideline) binding[3];

        // Clears the tags that mapBindings used to find these views, before the root registers
        // this binding under R.id.dataBinding.
        btnClose.setTag(null);
        dontShowCheckBox.setTag(null);

        ((ConstraintLayout)binding[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    static {
        sparseIds = new SparseIntArray();
        sparseIds.put(R.id.contentLeftGuideLine, 3);
        sparseIds.put(R.id.contentEndGuideLine, 4);
        sparseIds.put(R.id.btnStartGuideLine, 5);
        sparseIds.put(R.id.btnEndGuideLine, 6);
        sparseIds.put(R.id.checkBoxStartGuideLine, 7);
        sparseIds.put(R.id.iv_close, 8);
        sparseIds.put(R.id.tvContent, 9);
        sparseIds.put(R.id.dialogVideoView, 10);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0)
                return true;

            return false;
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock, so an invalidateAll() that arrives while the labels
        // are applied sets 0x1 again and is handled on the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        // Example: right after construction the flags are 0x1, and 0x1 & 0x1 is nonzero, so both
        // keys are applied. A later pass with no new invalidateAll() reads 0 and skips them.
        if ((dirtyFlags & 0x1L) != 0) {
            LocalizedText.setButtonText(btnClose, "close_text");
            LocalizedText.setButtonText(dontShowCheckBox, "don_t_show_this_dialog_again");
        }
    }

}
