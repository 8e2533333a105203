/*
 * Once the crop view is ready, this hands it the picked image's Uri, callbacks, and the size of
 * the card's image holder, then asks it to recompute its aspect ratio for that area. It is a
 * one-shot listener: onReady does all the work and onAnimationEnd is left empty.
 */
package app.lantania;

import android.net.Uri;

import com.dordato.weldevikWideEvo.ui.lantaNia.LantaNiaActivity;

import app.clicks.CropImageLayout;
import app.clicks.ResetListener;
import kotlin.jvm.internal.Intrinsics;
import app.main.ActivityCallbacks;

public final class ImageLoadCallback implements ResetListener {
    public final LantaNiaActivity activity;
    public final Uri uri;

    public ImageLoadCallback(LantaNiaActivity lantaNiaActivity, Uri uri) {
        this.activity = lantaNiaActivity;
        this.uri = uri;
    }

    @Override
    public final void onReady() {
        LantaNiaActivity lantaNiaActivity = this.activity;
        CropImageLayout cropImageLayout = lantaNiaActivity.customImageView;
        if (cropImageLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("customImageView");
            throw null;
        }
        // Measured sizes are read at call time. Android reports 0 for a view that has not been
        // measured yet, so a 0 here would reach resetAspectRatio unchanged.
        float measuredWidth = lantaNiaActivity.getBinding().weldevikCardView.getImageHolder().getMeasuredWidth();
        float measuredHeight = lantaNiaActivity.getBinding().weldevikCardView.getImageHolder().getMeasuredHeight();
        ActivityCallbacks progressCallbacks = new ActivityCallbacks(lantaNiaActivity, 0);
        ActivityCallbacks touchCallbacks = new ActivityCallbacks(lantaNiaActivity, 0);

        Uri uri = this.uri;
        Intrinsics.checkNotNullParameter(uri, "uri");
        // Both callbacks and the Uri are assigned on the crop view before resetAspectRatio is
        // called.
        cropImageLayout.touchCallback = touchCallbacks;
        cropImageLayout.currentUri = uri;
        cropImageLayout.progressListener = progressCallbacks;
        cropImageLayout.resetAspectRatio(measuredWidth, measuredHeight);
    }

    @Override
    public final void onAnimationEnd() {
    }
}
