package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.e_2;
import androidx.recyclerview.widget.RecyclerView;

import com.elsadex.weldevikWideEvo.R;

import app.dialog2.IncludedLayouts;

public final class NotificationListBinding extends NotificationListBindingBase {
    public static final IncludedLayouts includedLayouts;
    public static final SparseIntArray viewIdMap;
    public long dirtyFlags = -1L;

    static {
        // Four slots: 0 root, 1 the included layout_top_bar, 2 rvNotificationList, 3 bottomView.
        // The same 4 is passed to h below.
        IncludedLayouts includedLayouts2 = new IncludedLayouts(4);
        includedLayouts = includedLayouts2;
        includedLayouts2.setIncludes(0, new String[]{"layout_top_bar"}, new int[]{1}, new int[]{R.layout.layout_top_bar});
        SparseIntArray sparseArray = new SparseIntArray();
        viewIdMap = sparseArray;
        sparseArray.put(R.id.rvNotificationList, 2);
        sparseArray.put(R.id.bottomView, 3);
    }

    public NotificationListBinding(View view) {
        this(view, e_2.h(view, 4, includedLayouts, viewIdMap));
    }

    private NotificationListBinding(View view, Object[] objArr) {
        super(null, view, (TopBarBaseBinding) objArr[1], (RecyclerView) objArr[2]);
        View bottomView = (View) objArr[3];
        e_2 containedBinding = this.topBar;
        // Skipped when slot 1 held null.
        if (containedBinding != null) {
            containedBinding.h = this;
        }
        ((ConstraintLayout) objArr[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        f();
    }

    @Override
    public void a() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
        this.topBar.b();
    }

    @Override
    public boolean d() {
        synchronized (this) {
            // This binding's own flags are checked under the lock; the top bar is asked only after
            // the lock is released.
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.topBar.d()) {
            return true;
        }
        return false;
    }

    @Override
    public void f() {
        synchronized (this) {
            // Any nonzero value makes d() true; a() clears it without reading it.
            this.dirtyFlags = 2L;
        }
        // Order: own flags first, then the top bar, then i().
        this.topBar.f();
        i();
    }
}
