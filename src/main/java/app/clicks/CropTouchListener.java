/*
 * Turns image transform events from a uCrop image view into callbacks on a crop image layout's
 * listeners. Load completion goes to the layout's reset listener. Rotation and scale changes
 * become progress values for its zoom listener. Scale is measured between the scale saved on the
 * layout and the view's maximum scale, and is only reported once that saved scale exists.
 */
package app.clicks;

import com.yalantis.ucrop.view.GestureCropImageView;
import com.yalantis.ucrop.view.TransformImageView;
import com.yalantis.ucrop.view.UCropView;

public final class CropTouchListener implements TransformImageView.TransformImageListener {

    public final CropImageLayout layout;

    public CropTouchListener(CropImageLayout cropImageLayout) {
        this.layout = cropImageLayout;
    }

    /** The image is loaded and laid out: the layout's listener hears that it is ready. */
    @Override
    public final void onLoadComplete() {
        ResetListener listener = this.layout.touchCallback;
        if (listener != null) {
            listener.onReady();
        }
    }

    @Override
    public final void onLoadFailure(Exception e) {
        e.printStackTrace();
    }

    @Override
    public final void onRotate(float angle) {
        CropImageLayout currentLayout = this.layout;
        currentLayout.getCardImageTouchCallback();
        ZoomListener listener = currentLayout.progressListener;
        if (listener != null) {
            // Maps the angle onto a scale centred on 50, at 3.6 degrees per step: 90 degrees gives
            // 50 + 25 = 75, and -90 gives 25.
            Integer rotation = (int) (50 + (angle / 3.6f));
            // Only progress strictly between 0 and 100 is reported, so rotations of 180 degrees or
            // more either way are dropped.
            if (((rotation.intValue() <= 0 || rotation.intValue() >= 100) ? null : 1) != null) {
                if (listener != null) {
                    listener.onRotationChanged(rotation);
                }
            }
        }

    }

    @Override
    public final void onScale(float scale) {
        CropImageLayout currentLayout = this.layout;
        currentLayout.getCardImageTouchCallback();
        if (currentLayout.progressListener != null) {
            Number number = currentLayout.savedScale;
            if (number != null) {
                float maxScale = 1.0f;
                UCropView uCropView = currentLayout.cropView;
                GestureCropImageView cropImageView;
                if (uCropView != null && (cropImageView = uCropView.getCropImageView()) != null) {
                    maxScale = cropImageView.getMaxScale();
                }
                float minScale = 1.0f;
                Float savedScale = currentLayout.savedScale;
                if (savedScale != null) {
                    minScale = savedScale.floatValue();
                }

                // Gives the current scale's position, in percent, between the saved and maximum
                // scale. With saved 1, max 3 and scale 2, this is (2 - 1) / (2 / 100) = 50.
                int progress = (int) ((scale - minScale) / ((maxScale - minScale) / 100.0f));
                if (progress >= 0 && progress <= 100) {
                    ZoomListener zoomListener = currentLayout.progressListener;
                    if (zoomListener != null) {
                        zoomListener.onScaleChanged(progress);
                    }
                }
            }
        }
    }

}
