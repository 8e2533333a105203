/*
 * Binds the favorites settings screen: slot 0 is the root, slot 1 the included top bar's binding,
 * and slots 2 to 5 are views found by id. Invalidation marks both this binding and the top bar
 * dirty. A binding pass clears this binding's flags and then runs the top bar's.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elsadex.weldevikWideEvo.R;

import androidx.databinding.ViewDataBinding.IncludedLayouts;

public final class FavoriteListBinding extends FavoriteListBindingBase {
    public static final IncludedLayouts includedLayouts;
    public static final SparseIntArray viewIdMap;
    public long dirtyFlags = -1L;

    static {
        // The 6 must equal the slot count passed to mapBindings below.
        IncludedLayouts includedLayouts2 = new IncludedLayouts(6);
        includedLayouts = includedLayouts2;
        // Index 0 is the root that holds the include; the included layout_top_bar binding goes
        // into slot 1.
        includedLayouts2.setIncludes(0, new String[]{"layout_top_bar"}, new int[]{1}, new int[]{R.layout.layout_top_bar});
        SparseIntArray sparseArray = new SparseIntArray();
        viewIdMap = sparseArray;
        sparseArray.put(R.id.startVerticalGuideLine, 2);
        sparseArray.put(R.id.endVerticalGuideLine, 3);
        sparseArray.put(R.id.seperator, 4);
        sparseArray.put(R.id.rvFavoriteList, 5);
    }

    public FavoriteListBinding(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 6, includedLayouts, viewIdMap));
    }

    private FavoriteListBinding(View view, Object[] objArr) {
        // Slot 1 becomes layoutTopBar and slot 5, rvFavoriteList, becomes favoriteList.
        super(null, view, (TopBarBaseBinding) objArr[1], (RecyclerView) objArr[5]);
        Guideline guideline = (Guideline) objArr[3];
        View seperator = (View) objArr[4];
        Guideline guideline2 = (Guideline) objArr[2];
        ViewDataBinding containedBinding = this.layoutTopBar;
        if (containedBinding != null) {
            // Makes this binding the top bar's container, so a rebind the top bar requests is
            // routed through this binding.
            setContainedBinding(containedBinding);
        }
        ((ConstraintLayout) objArr[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        // invalidateAll() calls layoutTopBar.invalidateAll() without a null check, so construction
        // needs the included top bar to be present.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
        // Runs after the flags are cleared, so the top bar's pending bindings run on every pass of
        // this binding.
        executeBindingsOn(this.layoutTopBar);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // True when either this binding's flags are nonzero or topBar.hasPendingBindings() is true.
        if (this.layoutTopBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only a nonzero value matters, because hasPendingBindings() tests against zero and
            // executeBindings() clears the value without testing bits.
            this.dirtyFlags = 2L;
        }
        // Order: own flags first, then the top bar, then requestRebind().
        this.layoutTopBar.invalidateAll();
        requestRebind();
    }
}
