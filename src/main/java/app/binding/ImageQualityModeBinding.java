/*
 * Binds the image quality mode card screen through ButtonTextBindingBase. The constructor maps 23
 * slots, hands seven views to the base, clears their tags and calls invalidateAll().
 * executeBindings() then writes localized text into an action button and four text views whenever
 * bit 0x1 was set at the swap.
 */
package app.binding;

import com.elsadex.weldevikWideEvo.R;

import app.util2.LocalizedText;

public final  class ImageQualityModeBinding extends ButtonTextBindingBase  {


    // Views with ids but no bindings, mapped to their slot in the bindings array
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 6 to 22 are views with ids but no expressions, among them guidelines, spaces, the
        // two mode cards and their images.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.startTextGuideLine, 6);
        sViewsWithIds.put(R.id.endTextGuideLine, 7);
        sViewsWithIds.put(R.id.startCardGuideLine, 8);
        sViewsWithIds.put(R.id.naturalCardEndGuideLine, 9);
        sViewsWithIds.put(R.id.richCardStartGuideLine, 10);
        sViewsWithIds.put(R.id.endCardGuideLine, 11);
        sViewsWithIds.put(R.id.cardTopHorizontalLine, 12);
        sViewsWithIds.put(R.id.cl_natural_mode, 13);
        sViewsWithIds.put(R.id.imgNatural, 14);
        sViewsWithIds.put(R.id.cl_rich_mode, 15);
        sViewsWithIds.put(R.id.imgRich, 16);
        sViewsWithIds.put(R.id.guidelineBtnStart, 17);
        sViewsWithIds.put(R.id.guidelineBtnEnd, 18);
        sViewsWithIds.put(R.id.guidelineBtnBottom, 19);
        sViewsWithIds.put(R.id.space_quality_label_top, 20);
        sViewsWithIds.put(R.id.space_quality_details_top, 21);
        sViewsWithIds.put(R.id.space_btn_top, 22);
    }

    public long mDirtyFlags = -1L;

    public ImageQualityModeBinding(android.view.View root) {
        // 23 slots: 0 is the root, 1 to 5 are the texts and button that get localized strings, and
        // 6 to 22 are the id-only views above.
        this(root, androidx.databinding.ViewDataBinding.mapBindings(null, root, 23, null, sViewsWithIds));
    }
    private ImageQualityModeBinding(android.view.View root, java.lang.Object[] bindings) {
        // The two ConstraintLayouts passed to the base come from id-only slots 13 and 15, the mode
        // cards, and they get no text.
        super(null, root, (androidx.appcompat.widget.AppCompatButton) bindings[5], (androidx.constraintlayout.widget.ConstraintLayout) bindings[13], (androidx.constraintlayout.widget.ConstraintLayout) bindings[15], (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[4], (android.widget.TextView) bindings[1], (android.widget.TextView) bindings[2]);
        // Only the root and the five text-bearing views have their tags cleared; the id-only slots
        // are left untouched.
        this.actionButton.setTag(null);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.messageText.setTag(null);
        this.footerText.setTag(null);
            root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 is defined here, and executeBindings() tests the same bit.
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
            // Reading and clearing under the lock means a flag set by invalidateAll() during the text updates
            // survives for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The initial -1 includes this bit, so the first pass writes the strings even if no
        // invalidateAll() had run.
        if ((dirtyFlags & 0x1L) != 0) {
            LocalizedText.setLocalizedButtonText(this.actionButton, "ok_text");
            LocalizedText.setLocalizedText(this.titleText, "image_quality_mode_text");
            LocalizedText.setLocalizedText(this.subtitleText, "print_history_quality_selection_description");
            LocalizedText.setLocalizedText(this.messageText, "weldevik_natural_mode");
            LocalizedText.setLocalizedText(this.footerText, "weldevik_rich_mode");
        }
    }
}
