/*
 * Binds the live view camera screen and nests a top bar binding. The constructor maps 32 slots,
 * passes the views to LiveViewBindingBase, links the included top bar and calls invalidateAll().
 * That call sets this binding's bit 0x2, invalidates the top bar and requests a rebind.
 * executeBindings() applies localized labels to seven text views when bit 0x2 was set, then always
 * lets the top bar run its own pending bindings. hasPendingBindings() reports work while either
 * this binding or the top bar is dirty.
 */
package app.binding;

import com.elsadex.weldevikWideEvo.R;
import androidx.databinding.ViewDataBinding.IncludedLayouts;

import app.util2.LocalizedText;

public final  class CameraScreenBinding extends LiveViewBindingBase  {


    // Included layouts: the top bar goes into slot 8
    public static final IncludedLayouts sIncludes;
    static {
        // The size matches the 32 binding slots. Only index 0, the root view, holds includes.
        sIncludes = new IncludedLayouts(32);
        // The view included under the root with tag layout_top_bar is bound with the
        // layout_top_bar layout, and its binding goes into slot 8.
        sIncludes.setIncludes(0, 
            new String[] {"layout_top_bar"},
            new int[] {8},
            new int[] {R.layout.layout_top_bar});
    }

    // Views with ids but no bindings, mapped to their slot in the bindings array
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 9 to 31 are views with ids only. Slots 1 to 7 hold the views that get text, and
        // slot 0 is the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_switch, 9);
        sViewsWithIds.put(R.id.live_view_container, 10);
        sViewsWithIds.put(R.id.live_view, 11);
        sViewsWithIds.put(R.id.timer_gif_loader, 12);
        sViewsWithIds.put(R.id.colon_1, 13);
        sViewsWithIds.put(R.id.colon_2, 14);
        sViewsWithIds.put(R.id.colon_3, 15);
        sViewsWithIds.put(R.id.colon_4, 16);
        sViewsWithIds.put(R.id.text_lens_effect_val, 17);
        sViewsWithIds.put(R.id.text_film_effect_val, 18);
        sViewsWithIds.put(R.id.text_exposure_val, 19);
        sViewsWithIds.put(R.id.text_white_balance_val, 20);
        sViewsWithIds.put(R.id.topHorizontalGuideLine1, 21);
        sViewsWithIds.put(R.id.topHorizontalGuideLine4, 22);
        sViewsWithIds.put(R.id.middleLine, 23);
        sViewsWithIds.put(R.id.cameraMageBottomLIne, 24);
        sViewsWithIds.put(R.id.topHorizontalGuideLine3, 25);
        sViewsWithIds.put(R.id.topHorizontalGuideLine, 26);
        sViewsWithIds.put(R.id.topHorizontalGuideLine5, 27);
        sViewsWithIds.put(R.id.flash_icon, 28);
        sViewsWithIds.put(R.id.captureIcon, 29);
        sViewsWithIds.put(R.id.timer_icon, 30);
        sViewsWithIds.put(R.id.disable_view, 31);
    }

    /**
     * Starts at -1, with all bits set, until the constructor's invalidateAll() replaces it with
     * 0x2.
     */
    public long mDirtyFlags = -1L;

    public CameraScreenBinding(android.view.View root) {
        this(root, androidx.databinding.ViewDataBinding.mapBindings(null, root, 32, sIncludes, sViewsWithIds));
    }
    private CameraScreenBinding(android.view.View root, java.lang.Object[] bindings) {
        // Slots are passed in LiveViewBindingBase's parameter order, not in slot order. Many
        // arguments are TextViews or ImageViews, so a misordered index still compiles.
        super(null, root, (androidx.constraintlayout.widget.ConstraintLayout) bindings[0], (android.widget.ImageView) bindings[29], (android.view.View) bindings[31], (android.widget.ImageView) bindings[28], (com.dordato.weldevikWideEvo.ui.custom.LiveViewSwitch) bindings[9], (TopBarBaseBinding) bindings[8], (com.dordato.weldevikWideEvo.ui.custom.components.LiveView) bindings[11], (androidx.constraintlayout.widget.ConstraintLayout) bindings[10], (android.widget.TextView) bindings[4], (android.widget.TextView) bindings[19], (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[18], (android.widget.TextView) bindings[6], (android.widget.TextView) bindings[2], (android.widget.TextView) bindings[17], (android.widget.TextView) bindings[1], (android.widget.TextView) bindings[7], (android.widget.TextView) bindings[5], (android.widget.TextView) bindings[20], (android.widget.ImageView) bindings[12], (android.widget.ImageView) bindings[30]);
        this.rootLayout.setTag(null);
        // Link the included top bar binding to this one
        if (this.layoutTopBar != null) {
            setContainedBinding(this.layoutTopBar);
        }
        this.statusText1.setTag(null);
        this.statusText3.setTag(null);
        this.textFlashIcon.setTag(null);
        this.statusText6.setTag(null);
        this.statusText8.setTag(null);
        this.textTimerIcon.setTag(null);
        this.statusText10.setTag(null);
            // Lets DataBindingUtil.getBinding(root) find this binding.
            root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // This binding's own bit is 0x2, not 0x1, and executeBindings() must test the same bit.
                mDirtyFlags = 0x2L;
        }
        // The included top bar's invalidateAll() runs before this binding's own requestRebind().
        layoutTopBar.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A dirty top bar counts as pending even when this binding's own flags are clear.
        if (layoutTopBar.hasPendingBindings()) {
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
        // The initial -1 also has bit 0x2 set, so a pass that runs before any invalidateAll()
        // still applies the labels.
        if ((dirtyFlags & 0x2L) != 0) {
            LocalizedText.setLocalizedText(this.statusText1, "exposure_text");
            LocalizedText.setLocalizedText(this.statusText3, "film_effect_text");
            LocalizedText.setLocalizedText(this.textFlashIcon, "off_text_caps");
            LocalizedText.setLocalizedText(this.statusText6, "lens_effect_text");
            LocalizedText.setLocalizedText(this.statusText8, "live_view_text_caps");
            LocalizedText.setLocalizedText(this.textTimerIcon, "off_text_caps");
            LocalizedText.setLocalizedText(this.statusText10, "white_balance_text");
        }
        // This runs outside the flag check, so the top bar's pending bindings execute even when
        // this binding had nothing to update.
        executeBindingsOn(layoutTopBar);
    }
}
