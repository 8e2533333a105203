/*
 * Binds the camera ID entry screen by mapping six view slots and handing them to
 * CameraIdBindingBase. invalidateAll() marks bit 0x1 dirty and requests a rebind.
 * executeBindings() takes and clears the flags under the lock, then, if that bit was set, applies
 * localized text to a confirm button and three text views.
 */
package app.binding;

import com.elsadex.weldevikWideEvo.R;

import app.util2.LocalizedText;

public final  class CameraConnectBinding extends CameraIdBindingBase  {


    // Views with ids but no bindings, mapped to their slot in the bindings array
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The CameraIdView has an id but no expressions, so it is found by id and stored in slot
        // 5.
        sViewsWithIds.put(R.id.cameraIdInputView, 5);
    }

    /**
     * Starts with every bit set, so hasPendingBindings() reports work even before the
     * constructor's invalidateAll() narrows the flags to 0x1.
     */
    public long mDirtyFlags = -1L;

    public CameraConnectBinding(android.view.View root) {
        // Six slots: 0 is the root ConstraintLayout, 1 to 4 are the views that get text, and 5 is
        // the camera ID input.
        this(root, androidx.databinding.ViewDataBinding.mapBindings(null, root, 6, null, sViewsWithIds));
    }
    private CameraConnectBinding(android.view.View root, java.lang.Object[] bindings) {
        super(null, root, (androidx.appcompat.widget.AppCompatButton) bindings[3], (com.dordato.weldevikWideEvo.ui.bluetooth.CameraIdView) bindings[5], (android.widget.TextView) bindings[4], (android.widget.TextView) bindings[1], (android.widget.TextView) bindings[2]);
        this.confirmButton.setTag(null);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        this.titleText.setTag(null);
        this.descriptionText.setTag(null);
        this.hintText.setTag(null);
            // Tagging the root with this binding lets DataBindingUtil.getBinding(root) return it
            // later.
            root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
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
        // This runs only when bit 0x1, the one invalidateAll() sets, was still set at the swap above.
        if ((dirtyFlags & 0x1L) != 0) {
            LocalizedText.setLocalizedButtonText(this.confirmButton, "connect_text");
            LocalizedText.setLocalizedText(this.titleText, "cancel_text");
            LocalizedText.setLocalizedText(this.descriptionText, "enter_8digit_serial_number");
            LocalizedText.setLocalizedText(this.hintText, "manual_connection_invalid_serial_number_text");
        }
    }
}
