/*
 * Binds a filter screen that includes a top bar layout, and labels its reset button and three
 * section texts with localized strings. mapBindings fills twelve slots and, through
 * includedLayouts, places the included top bar's own binding in slot 5. invalidateAll,
 * hasPendingBindings and executeBindings each act on this binding's flag and then on
 * topBarLayout's, which keeps the two bindings in step.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import com.elsadex.weldevikWideEvo.R;

import androidx.databinding.ViewDataBinding.IncludedLayouts;

public final class FilterBinding extends FilterBindingBase {

    public static final IncludedLayouts includedLayouts =
            new IncludedLayouts(12);
    public static final SparseIntArray viewIdIndexes;
    static {
        // Declares that the root in slot 0 includes layout_top_bar, whose binding goes to slot 5;
        // the size of 12 matches the twelve slots passed to mapBindings.
        includedLayouts.setIncludes(0,
                new String[]{"layout_top_bar"}, 
                new int[]{5}, 
                new int[]{R.layout.layout_top_bar});

        viewIdIndexes = new SparseIntArray();
        viewIdIndexes.put(R.id.view_separator, 6);
        viewIdIndexes.put(R.id.rvFilterFilmEffect, 7);
        viewIdIndexes.put(R.id.rvFilterLensEffect, 8);
        viewIdIndexes.put(R.id.rvHashtags, 9);
        viewIdIndexes.put(R.id.linearLayout, 10);
        viewIdIndexes.put(R.id.btnFilter, 11);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Sets bit 0x2, the one executeBindings tests, then invalidates the top bar too so
                // both refresh on the next rebind.
                mDirtyFlags = 2L;
        }
        topBarLayout.invalidateAll();
        requestRebind();
    }

    public FilterBinding(View root) {
        this(root, mapBindings(null, root, 12, includedLayouts, viewIdIndexes));
    }

    private FilterBinding(View root, Object[] bindings) {
        // Slots 1 to 4 are the tagged views with no entry in viewIdIndexes: filmEffectText 1,
        // lensEffectText 2, hashtagText 3, resetButton 4.
        super(null, root, (AppCompatButton) bindings[11], (AppCompatButton) bindings[4],
                (TopBarBaseBinding) bindings[5], (RecyclerView) bindings[7], (RecyclerView) bindings[8],
                (RecyclerView) bindings[9], (TextView) bindings[1], (TextView) bindings[3], (TextView) bindings[2]);
        androidx.constraintlayout.widget.ConstraintLayout linearLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[10];
        final View viewSeparator = (View) bindings[6];
        this.resetButton.setTag(null);
        // link the included top bar back to this binding
        androidx.databinding.ViewDataBinding containedBinding = this.topBarLayout;
        if (containedBinding != null) {
            setContainedBinding(containedBinding);
        }
        androidx.constraintlayout.widget.ConstraintLayout root1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        root1.setTag(null);
        this.filmEffectText.setTag(null);
        this.hashtagText.setTag(null);
        this.lensEffectText.setTag(null);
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
        // Reports pending work when either this binding or the included top bar has unapplied
        // changes.
        if (topBarLayout.hasPendingBindings()) {
            return true;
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
        if ((dirtyFlags & 0x2L) != 0) {
            app.util2.LocalizedText.setLocalizedButtonText(this.resetButton, "reset_text");

            app.util2.LocalizedText.setLocalizedText(this.filmEffectText, "film_effect_text");

            app.util2.LocalizedText.setLocalizedText(this.hashtagText, "hashtag_text");

            app.util2.LocalizedText.setLocalizedText(this.lensEffectText, "lens_effect_text");
        }
        // Runs the top bar's bindings after the labels here, whether or not this binding's own
        // flag was set.
        executeBindingsOn(topBarLayout);
    }
}
