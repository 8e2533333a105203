/*
 * Binds a screen with an included top bar, a card wrapped by CardIncludeBinding and a title, and
 * hands them to ToolbarBaseBinding. mapBindings fills ten slots, with the top bar's binding in
 * slot 3, and the constructor links it as a contained binding. This binding writes no text of its
 * own, while invalidateAll, hasPendingBindings and executeBindings each also act on the top bar.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;

import com.elsadex.weldevikWideEvo.R;

import androidx.databinding.ViewDataBinding.IncludedLayouts;
import app.util2.CardIncludeBinding;

public final class RadioTitleBinding extends ToolbarBaseBinding {

    public static final IncludedLayouts includedLayouts =
            new IncludedLayouts(10);
    public static final SparseIntArray viewIdIndexes;
    static {
        // The root in slot 0 includes layout_top_bar, whose binding lands in slot 3 of the
        // ten-slot array.
        includedLayouts.setIncludes(0,
                new String[]{"layout_top_bar"}, 
                new int[]{3}, 
                new int[]{R.layout.layout_top_bar});

        viewIdIndexes = new SparseIntArray();
        viewIdIndexes.put(R.id.commonRadioButton, 2);
        viewIdIndexes.put(R.id.startTextGuideLine, 4);
        viewIdIndexes.put(R.id.endTextGuideLine, 5);
        viewIdIndexes.put(R.id.naturalCardEndGuideLine, 6);
        viewIdIndexes.put(R.id.richCardStartGuideLine, 7);
        viewIdIndexes.put(R.id.topHorizontalLine, 8);
        viewIdIndexes.put(R.id.title, 9);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings report work; executeBindings only
                // clears it.
                mDirtyFlags = 2L;
        }
        // layoutTopBar is used here and in the two methods below without a null check, so slot 3 must
        // always hold a binding.
        layoutTopBar.invalidateAll();
        requestRebind();
    }

    public RadioTitleBinding(View root) {
        this(root, mapBindings(null, root, 10, includedLayouts, viewIdIndexes));
    }

    private RadioTitleBinding(View root, Object[] bindings) {
        // Slot 2 is the commonRadioButton view, wrapped by CardIncludeBinding.bind; when that view
        // is absent the card binding passed on is null.
        super(null, root,
                bindings[2] != null ? CardIncludeBinding.bind((View) bindings[2]) : null,
                (TopBarBaseBinding) bindings[3],
                (TextView) bindings[9]);
        final Guideline endTextGuideLine = (Guideline) bindings[5];
        final Guideline naturalCardEndGuideLine = (Guideline) bindings[6];
        final Guideline richCardStartGuideLine = (Guideline) bindings[7];
        final Guideline startTextGuideLine = (Guideline) bindings[4];
        final Guideline topHorizontalLine = (Guideline) bindings[8];
        // link the included top bar back to this binding
        androidx.databinding.ViewDataBinding containedBinding = this.layoutTopBar;
        if (containedBinding != null) {
            setContainedBinding(containedBinding);
        }
        androidx.constraintlayout.widget.ConstraintLayout rootView = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        rootView.setTag(null);
        // Slot 1 is a tagged layout with no id in viewIdIndexes, and its tag is cleared like the
        // root's.
        androidx.constraintlayout.widget.ConstraintLayout contentLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        contentLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }
    public long mDirtyFlags = -1L;


    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutTopBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        // No view is written here, so the pass only resets the flag before running the top bar's
        // bindings.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(layoutTopBar);
    }
}
