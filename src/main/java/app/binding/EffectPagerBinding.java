/*
 * Binds the effect pager screen by mapping nine slots and passing the views to
 * AbstractEffectPagerBinding. Each rebind with bit 0x1 set writes the localized all_text string
 * into both tab texts. The name and author texts, the container and the pager get no text from
 * here.
 */
package app.binding;

import com.elsadex.weldevikWideEvo.R;

import app.util2.LocalizedText;

public final  class EffectPagerBinding extends AbstractEffectPagerBinding  {


    // Views with ids but no bindings, mapped to their slot in the bindings array
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 3 to 8 are found by id. Slots 1 and 2 are the tab texts, and slot 0 is the root
        // ConstraintLayout.
        sViewsWithIds.put(R.id.topNavHorizontalGuideLine, 3);
        sViewsWithIds.put(R.id.topNavHorizontalGuideLine2, 4);
        sViewsWithIds.put(R.id.view_pager, 5);
        sViewsWithIds.put(R.id.effect_container, 6);
        sViewsWithIds.put(R.id.tv_effect_name, 7);
        sViewsWithIds.put(R.id.tv_author, 8);
    }

    /**
     * Starts at -1, so hasPendingBindings() stays true until the first executeBindings() clears
     * it.
     */
    public long mDirtyFlags = -1L;

    public EffectPagerBinding(android.view.View root) {
        this(root, androidx.databinding.ViewDataBinding.mapBindings(null, root, 9, null, sViewsWithIds));
    }
    private EffectPagerBinding(android.view.View root, java.lang.Object[] bindings) {
        // Arguments follow the base constructor's order (container, left tab, right tab, name,
        // author, pager), so the slot indices do not run in sequence.
        super(null, root, (android.widget.LinearLayout) bindings[6], (android.widget.TextView) bindings[2], (android.widget.TextView) bindings[1], (android.widget.TextView) bindings[8], (android.widget.TextView) bindings[7], (androidx.viewpager2.widget.ViewPager2) bindings[5]);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        this.leftTabText.setTag(null);
        this.rightTabText.setTag(null);
            // Setting the dataBinding tag lets DataBindingUtil.getBinding(root) return this
            // instance.
            root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 is used, and executeBindings() tests it.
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
            LocalizedText.setLocalizedText(this.leftTabText, "all_text");
            LocalizedText.setLocalizedText(this.rightTabText, "all_text");
        }
    }
}
