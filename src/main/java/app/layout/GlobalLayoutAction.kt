package app.layout

import android.view.View
import app.clicks.CropImageLayout

/**
 * Runs once the crop layout has been laid out. Kind 2 (the only kind the crop layout uses) fits
 * [view], the image placeholder, onto the overlay's crop rectangle, so the placeholder marks the
 * area the picked image will fill.
 */
class GlobalLayoutAction(
    private val view: View,
    private val kind: Int,
    private val layout: CropImageLayout
) : () -> Unit {

    override fun invoke() {
        val cropRect = layout.cropView?.overlayView?.cropViewRect ?: return
        // Before the overlay has a size there is nothing to fit to.
        if (cropRect.isEmpty) return
        view.layoutParams = view.layoutParams.apply {
            width = cropRect.width().toInt()
            height = cropRect.height().toInt()
        }
        view.x = cropRect.left
        view.y = cropRect.top
    }
}
