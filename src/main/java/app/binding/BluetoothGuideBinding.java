/*
 * Sets the localized texts of the Bluetooth guidance screen. The constructor maps the inflated
 * views into numbered slots, hands them to the base fields and marks the binding dirty. The next
 * binding pass writes the three texts and clears the flag, so the texts are written again only
 * after another invalidateAll.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.elsadex.weldevikWideEvo.R;

import app.util2.LocalizedText;

/**
 * Binding for activity_bluetooth_guidance. Slot 0 is the root; the description, the button and
 * the skip text have ids only (slots 1 to 3); a pass after invalidateAll() sets their localized texts.
 */
public final class BluetoothGuideBinding extends BluetoothGuideBindingBase {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textBluetoothGuidanceDescription, 1);
        sViewsWithIds.put(R.id.btnGoToBtConnectionSettings, 2);
        sViewsWithIds.put(R.id.textSkip, 3);
    }

    /**
     * -1 sets every bit, so the binding counts as pending even before invalidateAll runs.
     * executeBindings tests only bit 1.
     */
    public long mDirtyFlags = -1L;

    public BluetoothGuideBinding(View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 4, null, sViewsWithIds));
    }

    private BluetoothGuideBinding(View root, Object[] bindings) {
        // The slots are reordered to match the base constructor: button from slot 2, description
        // from slot 1, skip text from slot 3.
        super(null, root, (AppCompatButton) bindings[2], (TextView) bindings[1], (TextView) bindings[3]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding on the root view under the dataBinding id, so the binding can later
        // be found from that view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are read and cleared under the lock, and the texts are set outside it. An
            // invalidateAll that arrives in between leaves bit 1 set for another pass instead of
            // being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        if ((dirtyFlags & 1L) != 0L) {
            LocalizedText.setText(textBluetoothGuidanceDescription, "bluetooth_guidance_description_text");
            LocalizedText.setButtonText(btnGoToBtConnectionSettings, "go_to_bluetooth_connection_settings_text");
            LocalizedText.setText(textSkip, "skip_text");
        }
    }
}
