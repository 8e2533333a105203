// Stand-in for uCrop (com.yalantis.ucrop): listener told when the crop image view's aspect ratio changes.
package com.yalantis.ucrop.callback;

public interface CropBoundsChangeListener {
    void onCropAspectRatioChanged(float cropRatio);
}
