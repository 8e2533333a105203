/*
 * Performs one deferred change to the fields of a CameraIdView, chosen by kind. The change is one
 * of these: focus the current field and open the keyboard, move the cursor to the end of the
 * current field, or give every field the filled or the plain background.
 */
package app.bluetooth.ui;

import android.widget.EditText;

import kotlin.jvm.internal.Intrinsics;

import com.dordato.weldevikWideEvo.ui.bluetooth.CameraIdView;

import java.util.ArrayList;

public final class CameraIdFocusRunnable implements Runnable {
    public final int kind;
    public final CameraIdView view;

    public CameraIdFocusRunnable(CameraIdView view, int kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        CameraIdView view = this.view;
        switch (kind) {
            case 0:
                int defaultGravity = CameraIdView.DEFAULT_GRAVITY;
                Intrinsics.checkNotNullParameter(view, "this$0");
                // focusIndex must be below the number of fields here, or get throws
                // IndexOutOfBoundsException.
                EditText text = (EditText) view.editTexts.get(view.focusIndex);
                text.requestFocus();
                view.updateFieldStyles();
                view.toggleSoftInput(text, true);
                return;
            case 1:
                int defaultGravity2 = CameraIdView.DEFAULT_GRAVITY;
                Intrinsics.checkNotNullParameter(view, "this$0");
                int focusIndex = view.focusIndex;
                ArrayList editTexts = view.editTexts;
                // focusIndex can equal the field count, as it does after a paste that fills every
                // field, so the bounds check skips that case.
                if (focusIndex < editTexts.size()) {
                    ((EditText) editTexts.get(view.focusIndex)).setSelection(((EditText) editTexts.get(view.focusIndex)).getText().length());
                    return;
                }
                return;
            case 2:
                int defaultGravity3 = CameraIdView.DEFAULT_GRAVITY;
                Intrinsics.checkNotNullParameter(view, "this$0");
                // Kind 2 gives every field the filledIcon background, whether or not the field
                // holds a character.
                for (EditText text2 : (ArrayList<EditText>) view.editTexts) {
                    text2.setBackground(view.filledIcon);
                }
                return;
            // Kind 3 and above restore every field to the view's plain background.
            default:
                int defaultGravity4 = CameraIdView.DEFAULT_GRAVITY;
                Intrinsics.checkNotNullParameter(view, "this$0");
                for (EditText text3 : (ArrayList<EditText>) view.editTexts) {
                    text3.setBackground(view.background);
                }
                return;
        }
    }
}
