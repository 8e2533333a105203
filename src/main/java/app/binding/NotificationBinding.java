/*
 * Binds a notification row. The title and date views are located by id rather than by layout tag,
 * so only the root's tag is cleared and executeBindings has nothing to write beyond resetting its
 * dirty flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.elsadex.weldevikWideEvo.R;

public final class NotificationBinding extends app.binding.NotificationBaseBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The ids fill slots 1 to 5 and the root takes slot 0, which gives the array size of 6
        // passed to mapBindings.
        sViewsWithIds.put(R.id.topView, 1);
        sViewsWithIds.put(R.id.textNotificationTitle, 2);
        sViewsWithIds.put(R.id.textDate, 3);
        sViewsWithIds.put(R.id.imgDownArrow, 4);
        sViewsWithIds.put(R.id.startVerticalGuideLine, 5);
    }
    public long mDirtyFlags = -1L;

    public NotificationBinding(View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 6, null, sViewsWithIds));
    }
    private NotificationBinding(View root, Object[] bindings) {
        // Slot 3 holds the textDate view and slot 2 holds textNotificationTitle, passed in the
        // base class order: dateText, then titleText.
        super(null, root,
            (TextView) bindings[3],
            (TextView) bindings[2]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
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
        synchronized(this) {
            // No expressions are bound, so the rebind only marks the binding clean.
            mDirtyFlags = 0;
        }
    }
}
