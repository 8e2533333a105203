/*
 * Binds a serial number entry card and fills its button and four labels with localized strings.
 * Nine slots are gathered: the root and slots 1 to 5 through binding tags, and slots 6 to 8
 * through ids. The constructor passes seven of them to ActionCardBinding, clears the tags,
 * registers on the root and calls invalidateAll(), so the first executeBindings() writes the
 * texts.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.elsadex.weldevikWideEvo.R;

import app.util2.LocalizedText;

public final class SerialNumberBinding extends ActionCardBinding {

    public static final SparseIntArray viewIdMap;
    /**
     * -1 until the constructor's invalidateAll() sets it to 1.
     */
    public long dirtyFlags = -1;

    /**
     * Slots 0 to 5 are not in viewIdMap; only 6, 7 and 8 come from it. Slots 1 to 5 are the button
     * and texts bound in executeBindings().
     */
    private SerialNumberBinding(View view, Object[] objArr) {
        // Passes slot 4, the AppCompatButton, then 7, helpBlock, then 0, the root, then TextViews
        // 3, 5, 2 and 1 in that order; ActionCardBinding's constructor decides which field each
        // one becomes.
        super(null, view, (AppCompatButton) objArr[4], (ConstraintLayout) objArr[7],
                (ConstraintLayout) objArr[0], (TextView) objArr[3],
                (TextView) objArr[5], (TextView) objArr[2],
                (TextView) objArr[1]);
        // Slots 6 and 8 are cast but not passed on; a mismatched view type throws
        // ClassCastException here.
        ImageView cameraImage = (ImageView) objArr[6];
        ImageView imgHelp = (ImageView) objArr[8];
        ((AppCompatButton) objArr[4]).setTag(null);
        ((ConstraintLayout) objArr[0]).setTag(null);
        ((TextView) objArr[3]).setTag(null);
        ((TextView) objArr[5]).setTag(null);
        ((TextView) objArr[2]).setTag(null);
        ((TextView) objArr[1]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    public SerialNumberBinding(View view) {
        // The 9 covers slots 0 to 8; imgHelp is the highest.
        this(view, ViewDataBinding.mapBindings(null, view, 9, null, viewIdMap));
    }

    @Override
    public void executeBindings() {
        long j;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Bit 1 is set only by invalidateAll(), including the call in the constructor. After each invalidateAll() the next
        // executeBindings() sets the texts; a second executeBindings() with no invalidateAll() between sets nothing.
        if ((j & 1) != 0) {
            // The button goes through setLocalizedButtonText, while the four labels go through
            // setLocalizedText.
            LocalizedText.setLocalizedButtonText(this.btnSerialNumberEnter, "manual_connection_enter_serial_number");
            LocalizedText.setLocalizedText(this.firstLabel, "do_not_know_serial_number");
            LocalizedText.setLocalizedText(this.txtCancelText, "cancel_text");
            LocalizedText.setLocalizedText(this.thirdLabel, "serial_number_description");
            LocalizedText.setLocalizedText(this.fourthLabel, "enter_8digit_serial_number");
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.camera_image, 6);
        viewIdMap.put(R.id.helpBlock, 7);
        viewIdMap.put(R.id.imgHelp, 8);
    }
}
