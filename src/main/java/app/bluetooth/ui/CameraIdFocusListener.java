/*
 * Tracks which camera-ID field has focus. Every focus change is reported through
 * onFocusUpdateListener, a field that gains focus becomes focusIndex, and all fields are restyled.
 * A posted CameraIdFocusRunnable of kind 1 then puts the cursor at the end of that field.
 */
package app.bluetooth.ui;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import com.dordato.weldevikWideEvo.ui.bluetooth.CameraIdView;

public final class CameraIdFocusListener implements View.OnFocusChangeListener {
    public final CameraIdView view;
    public final int position;

    public CameraIdFocusListener(CameraIdView view, int position) {
        this.view = view;
        this.position = position;
    }

    @Override
    public final void onFocusChange(View view, boolean focused) {
        int defaultGravity = CameraIdView.DEFAULT_GRAVITY;
        CameraIdView cameraIdView = this.view;
        Intrinsics.checkNotNullParameter(cameraIdView, "this$0");
        cameraIdView.onFocusUpdateListener.invoke(focused);
        // Losing focus leaves focusIndex unchanged, so it keeps pointing at the last focused
        // field.
        if (focused) {
            cameraIdView.focusIndex = this.position;
        }
        cameraIdView.updateFieldStyles();
        view.post(new CameraIdFocusRunnable(cameraIdView, 1));
    }
}
