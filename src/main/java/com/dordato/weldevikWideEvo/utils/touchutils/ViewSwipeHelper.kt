package com.dordato.weldevikWideEvo.utils.touchutils

import android.annotation.SuppressLint
import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs

/**
 * Detects horizontal swipes (flings) on a set of views: a swipe to the right is treated like
 * "back", a swipe to the left like "forward".
 */
class ViewSwipeHelper(private val context: Context) {

    private var onSwipeRight: (() -> Any?)? = null
    private var onSwipeLeft: (() -> Any?)? = null

    /**
     * Fed with the touch events of every watched view. Made on first use: screens build this helper
     * in a field initializer, before the activity has a base context to read resources from.
     */
    val gestureDetector: GestureDetector by lazy { GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        // Returning true for DOWN keeps the gesture, so the fling that ends it is reported.
        override fun onDown(e: MotionEvent): Boolean = true

        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            val start = e1 ?: return false
            val dx = e2.x - start.x
            val dy = e2.y - start.y
            // Mostly vertical movements are scrolls, not swipes.
            if (abs(dx) <= abs(dy) || abs(dx) < SWIPE_THRESHOLD || abs(velocityX) < SWIPE_VELOCITY_THRESHOLD) {
                return false
            }
            if (dx > 0) onSwipeRight?.invoke() else onSwipeLeft?.invoke()
            return true
        }
    }) }

    /**
     * Watches each view of [views] for swipes. The flag of a pair says whether that view consumes
     * its touch events (true for plain views; false for views that scroll or click themselves,
     * such as a RecyclerView, which then still get every event).
     */
    @SuppressLint("ClickableViewAccessibility")
    fun setOnSwipeListener(
        views: List<Pair<View, Boolean>>,
        onSwipeRight: () -> Any?,
        onSwipeLeft: () -> Any?
    ) {
        this.onSwipeRight = onSwipeRight
        this.onSwipeLeft = onSwipeLeft
        views.forEach { (view, consume) ->
            view.setOnTouchListener { v, event ->
                val handled = gestureDetector.onTouchEvent(event)
                if (consume && event.action == MotionEvent.ACTION_UP && !handled) {
                    v.performClick()
                }
                consume
            }
        }
    }

    companion object {
        private const val SWIPE_THRESHOLD = 100
        private const val SWIPE_VELOCITY_THRESHOLD = 100
    }
}
