/*
 * Binds a favourite dialog layout and fills two of its texts with localized strings. The public
 * constructor asks mapBindings for seven slots, hands the views to WorkNameBaseBinding and marks
 * the binding dirty. executeBindings later takes and clears the dirty flag under the lock, then
 * writes the cancel label and the description text through LocalizedText.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.elsadex.weldevikWideEvo.R;

public final class FavoriteDialogBinding extends WorkNameBaseBinding {

    /**
     * Maps view ids to slots 3 to 6; slots 1 and 2 are found by their layout tags instead, and
     * slot 0 is the root.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.heading, 3);
        sViewsWithIds.put(R.id.editText, 4);
        sViewsWithIds.put(R.id.ll_buttons, 5);
        sViewsWithIds.put(R.id.btn_positive, 6);
    }
    /**
     * Starts with every bit set and is narrowed by the constructor's invalidateAll to 0x1, the
     * only bit executeBindings checks.
     */
    public long mDirtyFlags = -1L;

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    public FavoriteDialogBinding(View root) {
        this(root, mapBindings(null, root, 7, null, sViewsWithIds));
    }

    private FavoriteDialogBinding(View root, Object[] bindings) {
        super(null, root, (Button) bindings[2], (Button) bindings[6], (EditText) bindings[4],
                (TextView) bindings[3], (ConstraintLayout) bindings[0], (TextView) bindings[1]);
        final LinearLayout llButtons = (LinearLayout) bindings[5];
        // Clears the tags that mapBindings used to find these views.
        this.cancelButton.setTag(null);
        this.rootLayout.setTag(null);
        this.descriptionText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        if ((dirtyFlags & 0x1L) != 0) {
            app.util2.LocalizedText.setLocalizedButtonText(this.cancelButton, "cancel_text");

            app.util2.LocalizedText.setLocalizedText(this.descriptionText, "dialog_favorite_description");
        }
    }
}
