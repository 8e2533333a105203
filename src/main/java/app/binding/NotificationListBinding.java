/*
 * Binds the notification list screen, which has an included top bar and a RecyclerView. Four slots
 * are mapped: the root at 0, the top bar's binding at 1, and two views by id at 2 and 3. The top
 * bar becomes a contained binding. Invalidation, pending checks and binding passes all cover both
 * this binding and the top bar.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elsadex.weldevikWideEvo.R;

import androidx.databinding.ViewDataBinding.IncludedLayouts;

public final class NotificationListBinding extends NotificationListBindingBase {
    public static final IncludedLayouts includedLayouts;
    public static final SparseIntArray viewIdMap;
    public long dirtyFlags = -1L;

    static {
        // Its size of 4 must match the mapBindings count below.
        IncludedLayouts includedLayouts2 = new IncludedLayouts(4);
        includedLayouts = includedLayouts2;
        // Within the root, index 0, the layout_top_bar binding lands in slot 1.
        includedLayouts2.setIncludes(0, new String[]{"layout_top_bar"}, new int[]{1}, new int[]{R.layout.layout_top_bar});
        SparseIntArray sparseArray = new SparseIntArray();
        viewIdMap = sparseArray;
        sparseArray.put(R.id.rvNotificationList, 2);
        sparseArray.put(R.id.bottomView, 3);
    }

    public NotificationListBinding(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 4, includedLayouts, viewIdMap));
    }

    private NotificationListBinding(View view, Object[] objArr) {
        // Slot 1 becomes topBar and slot 2, rvNotificationList, becomes notificationList.
        super(null, view, (TopBarBaseBinding) objArr[1], (RecyclerView) objArr[2]);
        View bottomView = (View) objArr[3];
        ViewDataBinding containedBinding = this.topBar;
        if (containedBinding != null) {
            setContainedBinding(containedBinding);
        }
        ((ConstraintLayout) objArr[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        // topBar must be non-null here, since invalidateAll() calls topBar.invalidateAll() without
        // a check.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
        // Runs the top bar's pending bindings as part of every pass of this binding.
        executeBindingsOn(this.topBar);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.topBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value makes hasPendingBindings() true; executeBindings() clears it without reading it.
            this.dirtyFlags = 2L;
        }
        // Order: own flags first, then the top bar, then requestRebind().
        this.topBar.invalidateAll();
        requestRebind();
    }
}
