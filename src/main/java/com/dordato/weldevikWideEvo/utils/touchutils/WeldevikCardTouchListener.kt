/*
 * Handles touches on a card view. It drags and pinch-scales a separate zoomable view, and reports
 * taps, double taps, long presses and vertical swipes to an OnGestureControl. onTouch first passes
 * each event to a ScaleGestureDetector and a GestureDetector, then tracks the primary pointer
 * itself to move the zoomable view by translation. When a drag is released, the view is settled by
 * an animated clamp. Drags and scales act only after setZoomableView has been called. The
 * touched-view id and the OnMultiTouchListener live in the companion object, so every instance
 * shares them.
 */
package com.dordato.weldevikWideEvo.utils.touchutils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.content.res.Resources
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.dordato.weldevikWideEvo.utils.Helper
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sqrt

class WeldevikCardTouchListener(context: Context) : View.OnTouchListener {

    /**
     * Pointer position at ACTION_DOWN, or after the active pointer changes, in the touched view's
     * coordinates; each move is measured from it.
     */
    private var mPrevX: Float = 0f
    private var mPrevY: Float = 0f
    /**
     * Last drag offset, handed to adjustTranslationAfterDragging when the finger lifts.
     */
    private var mNewX: Float = 0f
    private var mNewY: Float = 0f

    private var mPrevRawX: Float = 0f
    private var mPrevRawY: Float = 0f
    private var oldZoomDistance = 0f

    private var mOnGestureControl: OnGestureControl? = null

    private var zoomableView: View? = null

    /**
     * Bounds for the pinch scale applied in ScaleGestureListener.onScale.
     */
    private val minimumScale = 0.5f
    private val maximumScale = 10.0f

    /**
     * Id of the pointer that drives dragging; it is INVALID_POINTER_ID between gestures.
     */
    private var mActivePointerId = INVALID_POINTER_ID
    private var currentMode = Mode.NONE

    enum class Mode {
        NONE, DRAG, ZOOM
    }

    /**
     * Pixel thresholds for a vertical fling: both the travel and the speed must exceed 100.
     */
    private val SWIPE_VELOCITY_THRESHOLD = 100
    private val SWIPE_THRESHOLD = 100

    private val mScaleGestureDetector: ScaleGestureDetector

    private val mGestureListener: GestureDetector

    init {
        mScaleGestureDetector = ScaleGestureDetector(ScaleGestureListener())
        mGestureListener = GestureDetector(context, GestureListener())
    }

    private fun isZoomedOut(view: View): Boolean {
        return view.scaleX < 1f
    }

    /**
     * Animates a view that was pinched below scale 1 back to 1; the view must be an ImageView or
     * the cast throws. Views at scale 1 or above keep their scale.
     */
    private fun resetZoom(view: View?) {
        if (view != null) {
            if (isZoomedOut(view)) {
                animateScale(1f, view as ImageView)
            }
        }
    }

    /**
     * Distance in pixels between the first two pointers; the event must carry at least two.
     */
    private fun spacing(event: MotionEvent): Float {
        val x = event.getX(0) - event.getX(1)
        val y = event.getY(0) - event.getY(1)
        return sqrt(x * x + y * y)
    }

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        // Both detectors see every event before the drag tracking below, and the method always
        // returns true so the view keeps getting the rest of the gesture.
        mScaleGestureDetector.onTouchEvent(view, event)
        mGestureListener.onTouchEvent(event)
        val action = event.action;
        val actionMasked = event.actionMasked;
        when (action.and(actionMasked)) {
            MotionEvent.ACTION_DOWN -> {
                // Only the first view to go down claims the shared touch id; other views touched
                // while it is held cannot drag until it is released.
                if (currentTouchViewId == null) {
                    currentTouchViewId = view.id
                    zoomableView?.bringToFront()
                }
                currentMode = Mode.NONE
                mPrevX = event.x
                mPrevY = event.y

                mPrevRawX = event.rawX
                mPrevRawY = event.rawY

                mActivePointerId = event.getPointerId(0)
                zoomableView?.bringToFront()
            }

            MotionEvent.ACTION_POINTER_DOWN -> {
                oldZoomDistance = spacing(event)
            }
            MotionEvent.ACTION_MOVE -> {
                // findPointerIndex gives -1 when the active pointer is not in this event, and the
                // move is then ignored.
                val pointerId = event.findPointerIndex(mActivePointerId)
                if (pointerId != -1) {
                    val x = event.getX(pointerId)
                    val y = event.getY(pointerId)
                    currentMode = Mode.DRAG
                    val defaultTouchView = currentTouchViewId
                    val currentTouchViewId = view.id

                    if (defaultTouchView != null && defaultTouchView == currentTouchViewId) {
                        // The offset is taken from the down point, not from the previous move.
                        mNewX = x - mPrevX
                        mNewY = y - mPrevY
                        adjustTranslation(
                            zoomableView,
                            x - mPrevX,
                            y - mPrevY
                        )
                    }
                }
            }

            MotionEvent.ACTION_POINTER_UP -> {
                // The upper bits of action hold the index of the pointer that lifted.
                val pointerIndex: Int =
                    action.and(MotionEvent.ACTION_POINTER_INDEX_MASK) shr MotionEvent.ACTION_POINTER_INDEX_SHIFT
                val pointerId = event.getPointerId(pointerIndex)
                if (pointerId == mActivePointerId) {
                    // If the driving pointer lifted, the other of the first two pointers takes
                    // over, and the start point is rebased on it so the drag does not jump.
                    val newPointerIndex = if (pointerIndex == 0) 1 else 0
                    mPrevX = event.getX(newPointerIndex)
                    mPrevY = event.getY(newPointerIndex)
                    mActivePointerId = event.getPointerId(newPointerIndex)
                }
                // Any second-finger release is reported as a completed scale, and drag mode ends.
                onMultiTouchListener?.onScaled(view, true)
                currentMode = Mode.NONE
            }
            MotionEvent.ACTION_UP -> {
                // Only a gesture that moved settles the view; a plain tap leaves the translation
                // unchanged.
                if (currentMode == Mode.DRAG) {
                    onMultiTouchListener?.onViewDragged(view)
                    adjustTranslationAfterDragging(
                        zoomableView, mNewX, mNewY
                    )
                }
                // Clearing the shared id lets any view claim the next gesture.
                mActivePointerId = INVALID_POINTER_ID
                currentMode = Mode.NONE
                currentTouchViewId = null
            }
            MotionEvent.ACTION_CANCEL -> {
                mActivePointerId = INVALID_POINTER_ID
                currentMode = Mode.NONE
                currentTouchViewId = null
            }
        }
        return true
    }

    inner class ScaleGestureListener : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        private var mPivotX: Float = 0F
        private var mPivotY: Float = 0F


        override fun onScale(v: View?, detector: ScaleGestureDetector?): Boolean {
            zoomableView?.let {
                // The new scale is the current scaleX times the detector's factor, then clamped:
                // at scale 8 a factor of 1.5 gives 12, stored as 10.
                val scaleFactor = it.scaleX * (detector?.scaleFactor ?: 1f)
                val boundedScale = max(minimumScale, min(scaleFactor, maximumScale))
                it.scaleX = boundedScale
                it.scaleY = boundedScale
            }

            return false
        }

        override fun onScaleBegin(v: View?, detector: ScaleGestureDetector?): Boolean {
            mPivotX = detector!!.focusX
            mPivotY = detector.focusY
            return true
        }

        override fun onScaleEnd(v: View?, detector: ScaleGestureDetector?) {
            super.onScaleEnd(v, detector)
            // Restores the view passed in, not zoomableView, if the pinch left it smaller than
            // natural size.
            resetZoom(v)
        }
    }

    companion object {
        private const val INVALID_POINTER_ID = -1
        /**
         * Held in the companion, so one listener serves every instance; setOnMultiTouchListener on
         * any instance replaces it for all of them.
         */
        private var onMultiTouchListener: OnMultiTouchListener? = null
        private var currentTouchViewId: Int? = null
        private val MINIMUM_WIDTH: Int = Helper.dpToPx(50f)
        private val MINIMUM_HEIGHT: Int = Helper.dpToPx(50f)

        /**
         * True for any scale other than exactly 1, shrunk views included.
         */
        private fun isImageScaled(image: ImageView): Boolean {
            return (image.scaleX == 1.0f).not()
        }

        fun getScaleFactor(view: View?): Float {
            return view?.scaleX ?: 1.0f
        }

        /**
         * Animates both scale axes over 200 ms; with resetTranslation the view also slides back to
         * translation 0 at the same time.
         */
        fun animateScale(scale: Float, view: ImageView, resetTranslation: Boolean = false) {
            val scaleByX = ObjectAnimator.ofFloat(view, "scaleX", scale)
            val scaleByY = ObjectAnimator.ofFloat(view, "scaleY", scale)
            scaleByX.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                }
            })
            val scaleDown = AnimatorSet()
            scaleDown.duration = 200
            if (resetTranslation) {
                scaleDown.playTogether(
                    scaleByX,
                    scaleByY,
                    ObjectAnimator.ofFloat(view, View.TRANSLATION_X, 0f),
                    ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, 0f)
                )
            } else {
                scaleDown.play(scaleByX).with(scaleByY)
            }
            scaleDown.start()
        }

        private fun adjustTranslation(view: View?, deltaX: Float, deltaY: Float) {
            view?.let {
                val deltaVector = floatArrayOf(deltaX, deltaY)

                // mapVectors applies the matrix's scale and rotation but not its translation, so a
                // 10-pixel drag at scale 2 becomes 20.
                it.matrix.mapVectors(deltaVector)

                var finalXTranslation = it.translationX + deltaVector[0]

                var finalYTranslation = it.translationY + deltaVector[1]
                it.translationX = finalXTranslation
                it.translationY = finalYTranslation
            }
        }

        private fun animateTranslation(view: View, xTranslation: Float, yTranslation: Float) {
            val animation = getTranslationAnimation(view, xTranslation, yTranslation)
            animation.start()
        }


        private fun getTranslationAnimation(
            view: View,
            xTranslation: Float,
            yTranslation: Float
        ): Animator {
            val animator = ObjectAnimator.ofPropertyValuesHolder(
                view,
                PropertyValuesHolder.ofFloat(View.TRANSLATION_X, xTranslation),
                PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, yTranslation)
            )
            animator.duration = 500
            return animator
        }

        // A scaled image is kept within the parent's bounds plus a screen margin; an unscaled one returns to the origin.
        fun adjustTranslationAfterDragging(view: View?, deltaX: Float, deltaY: Float) {
            view?.let {
                val deltaVector = floatArrayOf(deltaX, deltaY)

                it.matrix.mapVectors(deltaVector)

                val displayMetrics = Resources.getSystem().displayMetrics
                val screenWidth = displayMetrics.widthPixels
                val screenHeight = displayMetrics.heightPixels
                // The margin is 40% of the screen size on each axis; on a screen 1080 pixels wide
                // that is 432 pixels.
                val marginPercentage = 40 * 0.01
                val horizontalMargin = screenWidth * marginPercentage
                val verticalMargin = screenHeight * marginPercentage
                var finalXPosition: Float
                var finalYPosition: Float
                if (isImageScaled(it as ImageView)) {
                    // Half of the space left after the scaled view is subtracted from the parent;
                    // it is negative when the scaled view is larger than the parent.
                    val maxOffsetWidth =
                        ((view.parent as ViewGroup).width - (view.width * getScaleFactor(it))).let {
                            if (it == 0f) it else it / 2
                        }
                    val maxOffsetHeight =
                        ((view.parent as ViewGroup).height - (view.height * getScaleFactor(it))).let {
                            if (it == 0f) it else it / 2
                        }

                    // Example: a parent and view both 1000 wide at scale 2 give a max offset of
                    // -500, so with a 432 margin translationX is clamped to between -1068 and
                    // 1068.
                    val startWidth = -((view.parent as ViewGroup).width - maxOffsetWidth - horizontalMargin)
                    val endWidth = (view.parent as ViewGroup).width - maxOffsetWidth - horizontalMargin

                    val startHeight = -((view.parent as ViewGroup).height - maxOffsetHeight - verticalMargin)
                    val endHeight = (view.parent as ViewGroup).height - maxOffsetHeight - verticalMargin
                    finalXPosition = 0f
                    finalYPosition = 0f
                    // If the computed start exceeds the end, coerceIn throws
                    // IllegalArgumentException and the view animates back to 0, 0. For example, a
                    // 500-wide parent and view at scale 0.5 with a 432 margin give start 57 and
                    // end -57.
                    try {
                        finalXPosition = it.translationX.coerceIn(startWidth.toFloat(), endWidth.toFloat())

                        finalYPosition = it.translationY.coerceIn(startHeight.toFloat(), endHeight.toFloat())
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                } else {
                    finalXPosition = 0f
                    finalYPosition = 0f
                }
                animateTranslation(
                    it,
                    finalXPosition,
                    finalYPosition
                )
            }
        }
    }

    inner class GestureListener() : GestureDetector.SimpleOnGestureListener() {
        /**
         * Set when a scroll carries more than one pointer, so a pinch is not reported as a swipe;
         * onDown clears it for each new gesture.
         */
        private var isMultiTouch = false

        override fun onDown(e: MotionEvent): Boolean {
            isMultiTouch = false
            return true
        }

        /**
         * GestureDetector confirms a single tap only after the double-tap window passes without a
         * second tap.
         */
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            mOnGestureControl?.onClick(e)
            return true
        }


        override fun onDoubleTap(e: MotionEvent): Boolean {
            mOnGestureControl?.onDoubleClick(e)
            return super.onDoubleTap(e)
        }

        override fun onLongPress(e: MotionEvent) {
            super.onLongPress(e)
            if (mOnGestureControl != null)
                mOnGestureControl?.onLongClick()
        }

        /**
         * GestureDetector passes the fling velocities, in pixels per second, as the last two
         * arguments. For example, a start at y 200 and an end at y 450 give a diffY of 250, which
         * is reported as onSwipeBottom.
         */
        override fun onFling(
            e1: MotionEvent?,
            e2: MotionEvent,
            distanceX: Float,
            distanceY: Float
        ): Boolean {
            if (!isMultiTouch) {
                val diffY: Float = e2.y.minus(e1?.y!!)
                val diffX: Float = e2.x.minus(e1?.x!!)
                if (Math.abs(diffY) > SWIPE_THRESHOLD && Math.abs(distanceY) > SWIPE_VELOCITY_THRESHOLD) {

                    if (diffY > 0) {
                        mOnGestureControl?.onSwipeBottom()
                    } else {
                        mOnGestureControl?.onSwipeTop()
                    }
                }
            }
            return true
        }

        override fun onScroll(
            e1: MotionEvent?,
            e2: MotionEvent,
            distanceX: Float,
            distanceY: Float
        ): Boolean {

            // Returning false leaves single-finger scrolls unhandled here.
            if (e2.pointerCount > 1) {
                isMultiTouch = true
                return true
            }

            return false
        }
    }

    interface OnMultiTouchListener {
        fun onScaled(obj: View?, complete: Boolean)
        fun onViewDragged(obj: View?)
    }

    fun setOnGestureControl(controller: OnGestureControl?) {
        mOnGestureControl = controller
    }

    /**
     * Only onClick must be implemented; the other callbacks do nothing by default.
     */
    interface OnGestureControl {
        fun onClick(obj: MotionEvent?)
        fun onDoubleClick(e: MotionEvent) {}
        fun onLongClick() {}
        fun onSwipeBottom() {}
        fun onSwipeTop() {}
    }

    fun setOnMultiTouchListener(multiTouchListener: OnMultiTouchListener) {
        onMultiTouchListener = multiTouchListener
    }


    /**
     * Drags and scales act on this view rather than on the view the listener is attached to, and
     * do nothing until it is set.
     */
    fun setZoomableView(view: View) {
        this.zoomableView = view
    }
}
