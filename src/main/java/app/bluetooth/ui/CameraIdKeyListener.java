/*
 * Handles key presses for one camera-ID field. Delete steps back through the fields, and Enter (66
 * is KEYCODE_ENTER) passes the ID from getStringFromFields to onFinishListener once isComplete is
 * true.
 */
package app.bluetooth.ui;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import kotlin.jvm.internal.Intrinsics;

import com.dordato.weldevikWideEvo.ui.bluetooth.CameraIdView;

import java.util.ArrayList;

public final class CameraIdKeyListener implements View.OnKeyListener {
    public final CameraIdView view;
    public final int position;

    public CameraIdKeyListener(CameraIdView view, int position) {
        this.view = view;
        this.position = position;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        int defaultGravity = CameraIdView.DEFAULT_GRAVITY;
        CameraIdView cameraIdView = this.view;
        Intrinsics.checkNotNullParameter(cameraIdView, "this$0");
        // 67 is KEYCODE_DEL and action 0 is ACTION_DOWN. hasPendingFocus is raised so the text
        // watchers ignore the edits made here. If this field is empty, focus moves back; then the
        // field before this one, if any, is emptied. At position 0 there is no such field.
        if (keyCode == 67 && event.getAction() == 0) {
            cameraIdView.hasPendingFocus = true;
            ArrayList editTexts = cameraIdView.editTexts;
            int position = this.position;
            if (((EditText) editTexts.get(position)).getText().toString().length() == 0) {
                cameraIdView.moveFocus(false);
            }
            int i2 = position - 1;
            if (i2 >= 0) {
                ((EditText) editTexts.get(i2)).setText("");
            }
            cameraIdView.hasPendingFocus = false;
        }
        if (event.getAction() == 0 && keyCode == 66 && cameraIdView.isComplete()) {
            cameraIdView.onFinishListener.invoke(cameraIdView.getStringFromFields());
        }
        // Returning false lets the field handle the key as well.
        return false;
    }
}
