/*
 * Binds the share consent sheet by mapping twelve slots and passing six views to
 * AbstractSnsShareSheetBinding. On a rebind with bit 0x1 set, it writes localized strings into the
 * accept and cancel texts, the checkbox label and the title. The close icon and the WebView get no
 * text from here.
 */
package app.binding;

import com.elsadex.weldevikWideEvo.R;

import app.util2.LocalizedText;

public final  class SnsShareSheetBinding extends AbstractSnsShareSheetBinding  {


    // Views with ids but no bindings, mapped to their slot in the bindings array
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.guidelineStartVertical, 5);
        sViewsWithIds.put(R.id.guidelineEndVertical, 6);
        sViewsWithIds.put(R.id.guidelineStartHorizontal, 7);
        sViewsWithIds.put(R.id.guidelineEndHorizontal, 8);
        // The close icon and the WebView are id-only slots 9 and 10, yet the constructor still
        // passes them to the base as fields.
        sViewsWithIds.put(R.id.close_icon_sns_share_sheet, 9);
        sViewsWithIds.put(R.id.sns_share_webview, 10);
        sViewsWithIds.put(R.id.spaceBottom, 11);
    }

    public long mDirtyFlags = -1L;

    public SnsShareSheetBinding(android.view.View root) {
        // Slots 0 to 4 are the root and the four text-bearing views; slots 5 to 11 come from the
        // id map above.
        this(root, androidx.databinding.ViewDataBinding.mapBindings(null, root, 12, null, sViewsWithIds));
    }
    private SnsShareSheetBinding(android.view.View root, java.lang.Object[] bindings) {
        // Arguments follow the base constructor's order. The accept, cancel and title views are
        // all TextViews, so their slots 2, 3 and 1 must keep this order or they bind the wrong
        // views without a compile error.
        super(null, root, (android.widget.ImageView) bindings[9], (android.widget.TextView) bindings[2], (android.widget.TextView) bindings[3], (android.widget.CheckBox) bindings[4], (android.webkit.WebView) bindings[10], (android.widget.TextView) bindings[1]);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        this.snsShareAcceptBtn.setTag(null);
        this.snsShareCancelBtn.setTag(null);
        this.snsShareCheckbox.setTag(null);
        this.consentTitleText.setTag(null);
            root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Overwrites the initial -1 with the one bit that executeBindings() tests.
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
            // Clearing under the lock keeps a concurrent invalidateAll() from being lost, because its bit
            // stays set for the next pass.
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            LocalizedText.setLocalizedText(this.snsShareAcceptBtn, "agree_text");
            LocalizedText.setLocalizedText(this.snsShareCancelBtn, "dialog_disagree");
            LocalizedText.setLocalizedButtonText(this.snsShareCheckbox, "dialog_dont_show_next_time");
            LocalizedText.setLocalizedText(this.consentTitleText, "sns_consent_title");
        }
    }
}
