// Stand-in for uCrop (com.yalantis.ucrop): listener told when the overlay's crop rectangle changes.
package com.yalantis.ucrop.callback;

import android.graphics.RectF;

public interface OverlayViewChangeListener {
    void onCropRectUpdated(RectF cropRect);
}
