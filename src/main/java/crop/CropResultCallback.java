package crop;

import android.net.Uri;

import com.dordato.weldevikWideEvo.utils.cardview.WeldevikWideCardView;
import com.yalantis.ucrop.callback.BitmapCropCallback;

import app.clicks.CropCallback;
import app.clicks.CropImageLayout;

/**
 * Hands the result of cropping the card's image (CropImageView.cropAndSaveImage) on to a
 * CropCallback: the cropped file's path, or the failure's message. When the card has left the
 * screen by the time the crop is done, the crop is reported as cancelled (no path), so the caller
 * falls back to the image it rendered from the card before cropping.
 */
public final class CropResultCallback implements BitmapCropCallback {
    private final WeldevikWideCardView cardView;
    private final CropImageLayout imageLayout;
    private final CropCallback callback;

    public CropResultCallback(WeldevikWideCardView cardView, CropImageLayout imageLayout, CropCallback callback) {
        this.cardView = cardView;
        this.imageLayout = imageLayout;
        this.callback = callback;
    }

    @Override
    public void onBitmapCropped(Uri resultUri, int offsetX, int offsetY, int imageWidth, int imageHeight) {
        if (!cardView.isAttachedToWindow() || !imageLayout.isAttachedToWindow()) {
            callback.onCropped(null, true);
            return;
        }
        callback.onCropped(resultUri.getPath(), false);
    }

    @Override
    public void onCropFailure(Throwable t) {
        callback.onError(String.valueOf(t.getMessage()));
    }
}
