package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.elsadex.weldevikWideEvo.R;

/**
 * Binding with six slots, indices 0 to 5, and no includes of its own, hence the null passed to
 * mapBindings().
 */
public final class TopBarBinding extends TopBarBaseBinding {

    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long dirtyFlags;

    static {
        viewIdMap.put(R.id.ivTopBarStart, 1);
        viewIdMap.put(R.id.ivTopBarEnd1, 2);
        viewIdMap.put(R.id.ivTopBarEnd2, 3);
        viewIdMap.put(R.id.ivTopBarEnd3, 4);
        viewIdMap.put(R.id.tvTitle, 5);
    }

    public TopBarBinding(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 6, null, viewIdMap));
    }

    private TopBarBinding(View view, Object[] views) {
        // The arguments follow the base order: end icons from slots 2, 3 and 4, then the start
        // icon from slot 1 and the title from slot 5.
        super(null, view, (ImageView) views[2], (ImageView) views[3], (ImageView) views[4], (ImageView) views[1], (TextView) views[5]);
        this.dirtyFlags = -1L;
        ((ConstraintLayout) views[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        // No bit selects any work, so a pass only clears the flags.
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            // When a parent's topBar is an instance of this class, the parent's own invalidateAll() reaches
            // this method through topBar.invalidateAll().
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }
}
