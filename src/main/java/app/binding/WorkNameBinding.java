/*
 * Binds a text input dialog for the work name. The negative and positive buttons and a message
 * text are tagged views that get localized labels, and the edit field is found by id. Construction
 * maps five slots, hands them to the base class, clears the tags and schedules the first rebind.
 * After that, executeBindings writes the three labels whenever bit 0x1 is set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.elsadex.weldevikWideEvo.R;

import app.util2.LocalizedText;

public final class WorkNameBinding extends app.binding.TextInputDialogBaseBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the edit field is looked up by id, at slot 4; slots 1 to 3 are tagged views and
        // slot 0 is the root, which gives size 5.
        sViewsWithIds.put(R.id.editText, 4);
    }
    public long mDirtyFlags = -1L;

    public WorkNameBinding(View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 5, null, sViewsWithIds));
    }
    private WorkNameBinding(View root, Object[] bindings) {
        super(null, root,
            (Button) bindings[2],
            (Button) bindings[3],
            (EditText) bindings[4],
            (TextView) bindings[1],
            (ConstraintLayout) bindings[0]
            );
        // The edit field has no layout tag, so it is not cleared along with these.
        this.btnNegative.setTag(null);
        this.btnPositive.setTag(null);
        this.messageText.setTag(null);
        // dialogContainer is the view at index 0, so this clears the root view's tag.
        this.dialogContainer.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // The buttons use setButtonText and the message view uses setText, and the edit field
            // itself is never written here.
            LocalizedText.setButtonText(this.btnNegative, "cancel_text");
            LocalizedText.setButtonText(this.btnPositive, "save_text");
            LocalizedText.setText(this.messageText, "work_name");
        }
    }
}
