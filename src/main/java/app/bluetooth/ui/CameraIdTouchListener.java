/*
 * Lets a tap on a filled camera-ID field clear it for retyping.
 */
package app.bluetooth.ui;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import kotlin.jvm.internal.Intrinsics;

import com.dordato.weldevikWideEvo.ui.bluetooth.CameraIdView;

import java.util.ArrayList;

public final class CameraIdTouchListener implements View.OnTouchListener {
    public final CameraIdView view;
    public final int position;

    public CameraIdTouchListener(CameraIdView view, int position) {
        this.view = view;
        this.position = position;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        int defaultGravity = CameraIdView.DEFAULT_GRAVITY;
        CameraIdView cameraIdView = this.view;
        Intrinsics.checkNotNullParameter(cameraIdView, "this$0");
        ArrayList editTexts = cameraIdView.editTexts;
        int position = this.position;
        CharSequence text = ((EditText) editTexts.get(position)).getText();
        Intrinsics.checkNotNullExpressionValue(text, "getText(...)");
        // Action 0 is ACTION_DOWN. hasPendingFocus makes the watcher skip this clear made by the
        // code, so the now empty field keeps focus instead of sending it back to the previous
        // field.
        if (text.length() > 0 && event.getAction() == 0) {
            cameraIdView.hasPendingFocus = true;
            ((EditText) editTexts.get(position)).setText("");
            ((EditText) editTexts.get(position)).requestFocus();
            cameraIdView.hasPendingFocus = false;
            return false;
        }
        // Always returns false, so the field still handles the touch itself.
        return false;
    }
}
