/*
 * Handles double taps on an image preview; every other gesture here has an empty body. A double
 * tap on a view at the activity's measured size and minimum scale animates it to the maximum
 * scale. Otherwise the view is either animated back to minimum scale through a fresh
 * WeldevikCardTouchListener, or reset to scale 1 and centred in its parent. Each path ends by
 * calling ImagePreviewActivity.disableTemporarily on the view.
 */
package app.ui.common

import android.content.res.Resources
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.ImageView
import com.dordato.weldevikWideEvo.ui.preview.ImagePreviewActivity
import com.dordato.weldevikWideEvo.utils.touchutils.WeldevikCardTouchListener

internal class ImagePreviewGestureListener(
	private val activity: ImagePreviewActivity, private val view: ImageView,
) : WeldevikCardTouchListener.OnGestureControl {
    override fun onClick(obj: MotionEvent?) {}

    override fun onDoubleClick(e: MotionEvent) {
        // Uses exact float equality, so a scale only slightly off minScale takes the else branch.
        if (view.measuredWidth == activity.measuredWidth && view.measuredHeight == activity.measuredHeight && view.scaleX == activity.minScale && view.scaleY == activity.minScale) {
            WeldevikCardTouchListener.animateScale(activity.maxScale, view as ImageView)
            ImagePreviewActivity.disableTemporarily(view)
        } else if (view.scaleX != activity.minScale || view.scaleY != activity.minScale || view.measuredWidth != activity.measuredWidth || view.measuredHeight != activity.measuredHeight) {
            // A view that is neither at maximum scale nor fits on screen when scaled is recentred below
            var exceedsScreen = false
            // Skipped when either axis already equals maxScale, and exceedsScreen then stays
            // false.
            if (view.scaleX != activity.maxScale && view.scaleY != activity.maxScale) {
                val screenWidth = Resources.getSystem().displayMetrics.widthPixels
                val screenHeight = Resources.getSystem().displayMetrics.heightPixels
                // For example, width 800 times a scale factor of 1.5 gives 1200, which is more
                // than a 1080-pixel screen, so the view is recentred at scale 1 instead of being
                // animated.
                exceedsScreen = view.width.toFloat() * WeldevikCardTouchListener.getScaleFactor(view) > screenWidth || view.height.toFloat() * WeldevikCardTouchListener.getScaleFactor(
                    view
                ) > screenHeight
            }
            // The animated path needs the view to fit the screen and its x or y to still match the
            // activity's stored image position.
            if (!exceedsScreen && (activity.imageX == view.x || activity.imageY == view.y)) {
                // A new listener bound to this view replaces activity.touchListener before the
                // animation runs.
                activity.touchListener = WeldevikCardTouchListener(activity)
                    .apply { setZoomableView(view) }

                // The isSns extra, false by default, picks which binding image is animated, and
                // that image may differ from view.
                val isSns = activity.intent.getBooleanExtra("isSns", false)
                if (!isSns) {
                    WeldevikCardTouchListener.animateScale(
                        activity.minScale,
                        activity.imagePreviewBinding.previewImage as ImageView,
                        true
                    )
                } else if (isSns) {
                    WeldevikCardTouchListener.animateScale(
                        activity.minScale,
                        activity.imagePreviewBinding.snsPreviewImage as ImageView,
                        true
                    )
                }

                ImagePreviewActivity.disableTemporarily(view)
                // Returning here skips the recentring below.
                return
            }
            // Restore the default scale and centre the view in its parent
            view.scaleX = 1f
            view.scaleY = 1f
            val parent = view.parent as? ViewGroup
            // Without a ViewGroup parent the centre falls back to 0; with a 1080-pixel parent and
            // an 800-pixel view, x = 540 − 400 = 140.
            val parentCenterX = parent?.let { it.width / 2f } ?: 0f
            val parentCenterY = parent?.let { it.height / 2f } ?: 0f
            val viewCenterX = view.width / 2f
            val viewCenterY = view.height / 2f
            view.x = parentCenterX - viewCenterX
            view.y = parentCenterY - viewCenterY
            WeldevikCardTouchListener.adjustTranslationAfterDragging(view, 0f, 0f)
            ImagePreviewActivity.disableTemporarily(view)
        }
    }

    override fun onLongClick() {}

    override fun onSwipeTop() {}

    override fun onSwipeBottom() {}
}
