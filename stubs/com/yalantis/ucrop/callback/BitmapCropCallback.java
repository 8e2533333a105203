// Stand-in for uCrop (com.yalantis.ucrop): told the result of CropImageView.cropAndSaveImage.
package com.yalantis.ucrop.callback;

import android.net.Uri;

public interface BitmapCropCallback {

    void onBitmapCropped(Uri resultUri, int offsetX, int offsetY, int imageWidth, int imageHeight);

    void onCropFailure(Throwable t);
}
