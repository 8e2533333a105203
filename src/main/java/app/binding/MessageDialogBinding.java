/*
 * Binds a message dialog with a header image, a message text and two buttons to the
 * DialogButtonsBinding fields, and on each rebind gives both buttons fixed string keys for
 * LocalizedText. mapBindings gathers five slots. The root, the start-transfer button and the
 * cancel button come from view tags at 0 to 2, and the header image and message text come by id at
 * 3 and 4.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.elsadex.weldevikWideEvo.R;

import app.util2.LocalizedText;

public final class MessageDialogBinding extends DialogButtonsBinding {

    public static final SparseIntArray sparseIds;
    public long dirtyFlags = -1L;

    public MessageDialogBinding(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 5, null, sparseIds));
    }

    private MessageDialogBinding(View view, Object[] binding) {
        super(null, view, (Button) binding[2], (AppCompatButton) binding[1]);
        ImageView headerImage = (ImageView) binding[3];
        TextView messageText = (TextView) binding[4];

        // Clears the tags used to find slots 0 to 2 and registers this binding on the root.
        // invalidateAll() then sets bit 0x1 and requests the first rebind.
        cancelButton.setTag(null);
        startTransferButton.setTag(null);
        ((ConstraintLayout) binding[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    static {
        sparseIds = new SparseIntArray();
        sparseIds.put(R.id.imgHeader, 3);
        sparseIds.put(R.id.tv_message, 4);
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
        // Pending only while bit 0x1 from invalidateAll() has not been consumed.
        synchronized (this) {
            if (dirtyFlags != 0)
                return true;

            return false;
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock, then apply outside it, so a invalidateAll() in between is kept
        // for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        // Both labels are reapplied whenever bit 0x1 is set, which invalidateAll() always does.
        if ((dirtyFlags & 0x1L) != 0) {
            LocalizedText.setButtonText(cancelButton, "cancel_text");
            LocalizedText.setButtonText(startTransferButton, "dialog_start_transfer");
        }
    }


}
