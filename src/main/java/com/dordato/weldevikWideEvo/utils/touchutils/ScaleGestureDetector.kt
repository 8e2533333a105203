package com.dordato.weldevikWideEvo.utils.touchutils

import android.view.MotionEvent
import android.view.View
import kotlin.math.hypot

/**
 * Pinch detection for the card touch listener. Unlike android.view.ScaleGestureDetector it reports
 * the view the gesture is on, and [scaleFactor] is the change of the finger span since the previous
 * reported step, so a listener can multiply the view's current scale by it at every step.
 */
class ScaleGestureDetector(private val listener: OnScaleGestureListener) {

    interface OnScaleGestureListener {
        /** A step of the pinch; the return value is not used. */
        fun onScale(v: View?, detector: ScaleGestureDetector?): Boolean

        /** A pinch starts; returning false ignores it until the fingers change. */
        fun onScaleBegin(v: View?, detector: ScaleGestureDetector?): Boolean

        fun onScaleEnd(v: View?, detector: ScaleGestureDetector?)
    }

    /** Listener base with no-op steps that accepts every pinch. */
    open class SimpleOnScaleGestureListener : OnScaleGestureListener {
        override fun onScale(v: View?, detector: ScaleGestureDetector?): Boolean = false

        override fun onScaleBegin(v: View?, detector: ScaleGestureDetector?): Boolean = true

        override fun onScaleEnd(v: View?, detector: ScaleGestureDetector?) {}
    }

    /** Centre of the fingers, in the view's coordinates. */
    var focusX: Float = 0f
        private set
    var focusY: Float = 0f
        private set

    /** True between an accepted onScaleBegin and onScaleEnd. */
    var isInProgress: Boolean = false
        private set

    private var previousSpan = 0f
    private var currentSpan = 0f
    private var beginRefused = false

    /** Finger span now divided by the span at the previous step (1 when there is none). */
    val scaleFactor: Float
        get() = if (previousSpan > 0f) currentSpan / previousSpan else 1f

    /** Feeds one touch event of [view]; returns true while a pinch is in progress. */
    fun onTouchEvent(view: View, event: MotionEvent): Boolean {
        val action = event.actionMasked
        val pointerUp = action == MotionEvent.ACTION_POINTER_UP
        val skipIndex = if (pointerUp) event.actionIndex else -1

        // Focus and span over the fingers that stay down.
        var sumX = 0f
        var sumY = 0f
        var count = 0
        for (i in 0 until event.pointerCount) {
            if (i == skipIndex) continue
            sumX += event.getX(i)
            sumY += event.getY(i)
            count++
        }
        if (count == 0) {
            endScale(view)
            return false
        }
        focusX = sumX / count
        focusY = sumY / count
        var devX = 0f
        var devY = 0f
        for (i in 0 until event.pointerCount) {
            if (i == skipIndex) continue
            devX += kotlin.math.abs(event.getX(i) - focusX)
            devY += kotlin.math.abs(event.getY(i) - focusY)
        }
        val span = hypot(2 * devX / count, 2 * devY / count)

        when (action) {
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> endScale(view)
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_POINTER_DOWN, MotionEvent.ACTION_POINTER_UP -> {
                // The set of fingers changed: the running pinch ends, and with two or more fingers
                // left a new one starts from the current span.
                endScale(view)
                previousSpan = span
                currentSpan = span
                beginRefused = false
                if (count >= 2 && span > 0f) {
                    isInProgress = listener.onScaleBegin(view, this)
                    beginRefused = !isInProgress
                }
            }
            MotionEvent.ACTION_MOVE -> {
                currentSpan = span
                if (!isInProgress && !beginRefused && count >= 2 && span > 0f) {
                    previousSpan = span
                    isInProgress = listener.onScaleBegin(view, this)
                    beginRefused = !isInProgress
                } else if (isInProgress) {
                    listener.onScale(view, this)
                    previousSpan = currentSpan
                }
            }
        }
        return isInProgress
    }

    private fun endScale(view: View) {
        if (isInProgress) {
            listener.onScaleEnd(view, this)
            isInProgress = false
        }
    }
}
