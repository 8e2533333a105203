/*
 * Runs one of several deferred steps on a crop image layout, picked by kind. Kind 0 attaches its
 * touch listener and kind 1 does nothing. Kind 2 schedules kind 4 on the main thread 400 ms later,
 * and kind 3 clears the image touch block. Any other kind records the current scale once, then
 * tells the reset listener the animation ended.
 */
package app.clicks;

import android.os.Handler;
import android.os.Looper;

import com.yalantis.ucrop.view.GestureCropImageView;
import com.yalantis.ucrop.view.UCropView;

public final class DelayedAction implements Runnable {
    public final int kind;
    public final CropImageLayout layout;

    public DelayedAction(CropImageLayout cropImageLayout, int kind) {
        this.kind = kind;
        this.layout = cropImageLayout;
    }

    @Override
    public final void run() {
        GestureCropImageView cropImageView;
        int kind = this.kind;
        CropImageLayout cropImageLayout = this.layout;
        switch (kind) {
            case 0:
                cropImageLayout.attachTouchListener();
                return;
            case 1:
                return;
            case 2:
                new Handler(Looper.getMainLooper()).postDelayed(new DelayedAction(cropImageLayout, 4), 400);
                return;
            case 3:
                cropImageLayout.setImageTouchBlocked(false);
                return;
            default:
                // The scale is saved only the first time, so later runs keep the first baseline,
                // which scale progress in the crop touch listener is measured from.
                if (cropImageLayout.savedScale == null) {
                    float currentScale = 1.0f;
                    UCropView cropView = cropImageLayout.cropView;
                    if (cropView != null && (cropImageView = cropView.getCropImageView()) != null) {
                        currentScale = cropImageView.getCurrentScale();
                    }
                    cropImageLayout.savedScale = Float.valueOf(currentScale);
                }
                ResetListener resetListener = cropImageLayout.touchCallback;
                if (resetListener != null) {
                    resetListener.onAnimationEnd();
                    return;
                }
                return;
        }
    }
}
