/*
 * Binds the image quality mode screen, which includes a top bar and a quality selection panel as
 * nested bindings. invalidateAll() sets its own bit 0x4, invalidates both nested bindings and
 * requests a rebind. executeBindings() sets the localized description when bit 0x4 was set, then
 * runs the top bar's pending bindings and then the panel's. hasPendingBindings() checks this
 * binding first, then the top bar, then the panel.
 */
package app.binding;

import com.elsadex.weldevikWideEvo.R;

import app.util2.LocalizedText;

public final  class QualitySelectionBinding extends AbstractQualitySelectionBinding  {


    // Included layouts: the top bar goes into slot 3, the quality selection into slot 4
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        // Includes under slot 0, the root: the layout_top_bar view is bound with the
        // layout_top_bar layout into slot 3.
        sIncludes.setIncludes(0, 
            new String[] {"layout_top_bar"},
            new int[] {3},
            new int[] {R.layout.layout_top_bar});
        // Includes under slot 1, rootLayout: the panel's binding goes into slot 4.
        sIncludes.setIncludes(1, 
            new String[] {"layout_image_quality_selection"},
            new int[] {4},
            new int[] {R.layout.layout_image_quality_selection});
    }


    public long mDirtyFlags = -1L;

    public QualitySelectionBinding(android.view.View root) {
        // No id-only views are mapped here. The five slots are the root, rootLayout, the
        // description text and the two includes.
        this(root, androidx.databinding.ViewDataBinding.mapBindings(null, root, 5, sIncludes, null));
    }
    private QualitySelectionBinding(android.view.View root, java.lang.Object[] bindings) {
        super(null, root, (androidx.constraintlayout.widget.ConstraintLayout) bindings[1], (AbstractImageQualitySelectionBinding) bindings[4], (TopBarBaseBinding) bindings[3], (android.widget.TextView) bindings[2]);
        this.rootLayout.setTag(null);
        // Link the included bindings to this one
        if (this.qualitySelectionLayout != null) {
            setContainedBinding(this.qualitySelectionLayout);
        }
        if (this.layoutTopBar != null) {
            setContainedBinding(this.layoutTopBar);
        }
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        this.modeDescriptionText.setTag(null);
            root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // The own bit is 0x4, and executeBindings() tests the same bit.
                mDirtyFlags = 0x4L;
        }
        // Both includes are reset before this binding's own requestRebind() call.
        layoutTopBar.invalidateAll();
        qualitySelectionLayout.invalidateAll();
        requestRebind();
    }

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
        if (qualitySelectionLayout.hasPendingBindings()) {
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
        if ((dirtyFlags & 0x4L) != 0) {
            LocalizedText.setLocalizedText(this.modeDescriptionText, "image_quality_mode_description_text");
        }
        // Each nested binding executes here regardless of this binding's own flags.
        executeBindingsOn(layoutTopBar);
        executeBindingsOn(qualitySelectionLayout);
    }
}
