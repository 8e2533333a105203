/*
 * Singleton of small Android view helpers, mostly extensions: visibility and enabled toggles,
 * touch dimming, ProgressBar animation, a one-shot layout callback and text styling. One timestamp
 * kept in the object lets avoidMultipleClick throttle taps for every caller. The plain-call
 * functions at the end forward to the extensions.
 */
package com.dordato.weldevikWideEvo.utils

import android.graphics.Paint
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

object ViewExtensions {
    // Extension function to animate a ProgressBar's progress
    fun ProgressBar.animateProgress(from: Int, to: Int, duration: Long) {
        val animation = object : Animation() {
            public override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
                // Linear interpolation: from 20 to 80 at time 0.5 gives 20 + 60 × 0.5 = 50.
                this@animateProgress.progress = (from + (to - from) * interpolatedTime).toInt()
            }
        }
        animation.duration = duration
        startAnimation(animation)
    }


    // Dims each view while it is pressed
    fun Array<View>.setPressedStateProperty() {
        this.forEach {
            it.setOnTouchListener { view, event ->
                when (event.action) {
                    MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> view.alpha = 0.6f
                    else -> view.alpha = 1.0f
                }
                // Returning false leaves the event unconsumed, so click handling still runs.
                false
            }
        }
    }

    /**
     * Shared by every caller, so an accepted tap anywhere blocks taps elsewhere during the
     * interval.
     */
    private var lastClicked: Long = 0

    /**
     * Accepts only when intervalMillis have passed since the last accepted call; with 1000, a call
     * 400 ms later gets false and leaves the timer unchanged.
     */
    fun avoidMultipleClick(intervalMillis: Int = 1000): Boolean =
        if (SystemClock.elapsedRealtime().minus(lastClicked) < intervalMillis) {
            false
        } else {
            lastClicked = SystemClock.elapsedRealtime()
            true
        }

    fun View.disable() {
        isEnabled = false
    }
    fun View.disableWithAlpha(alpha: Float) {
        this.alpha = alpha
        isEnabled = false
    }

    fun View.doOnGlobalLayout(callback: () -> Unit) {
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removing itself first makes the callback run once, on the first layout after
                // registration.
                viewTreeObserver.removeOnGlobalLayoutListener(this)
                callback.invoke()
            }
        })
    }

    fun View.enable() {
        // Also restores full opacity, undoing disableWithAlpha.
        alpha = 1f
        isEnabled = true  // Set the "isEnabled" property of the view to true
    }

    fun View.gone() {
        visibility = View.GONE
    }

    fun View.goneWithPost() {
        // post defers the change until queued UI work has run.
        post { visibility = View.GONE }
    }

    fun View.hide() {
        visibility = View.INVISIBLE
    }

    fun View.removeJaggedEdges() {
        val paint = Paint().apply {
            isAntiAlias = true
            isFilterBitmap = true
        }
        // A software layer draws through this smoothing paint, giving up hardware acceleration for
        // the view.
        setLayerType(View.LAYER_TYPE_SOFTWARE, paint)
    }

    fun TextView.setCompoundDrawableStart(@DrawableRes drawableResId: Int) {
        val drawable = ContextCompat.getDrawable(context, drawableResId)

        setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null)
    }

    fun View.show() {
        visibility = View.VISIBLE
    }

    fun View.showWithPost() {
        post { visibility = View.VISIBLE }
    }

    fun TextView.underline() {
        paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
    }

    // Plain-call forms of the extensions above, for callers that write ViewExtensions.gone(view).
    // Their JVM names differ so that they do not clash with the extensions' own.
    @JvmName("setPressedStatePropertyOf")
    fun setPressedStateProperty(views: Array<out View>) {
        // The cast only drops the out projection; the extension reads the array and never writes
        // to it.
        @Suppress("UNCHECKED_CAST")
        (views as Array<View>).setPressedStateProperty()
    }

    @JvmName("setPressedStatePropertyOfViews")
    fun setPressedStateProperty(vararg views: View) {
        arrayOf(*views).setPressedStateProperty()
    }

    @JvmName("disableView")
    fun disable(view: View) = view.disable()

    @JvmName("enableView")
    fun enable(view: View) = view.enable()

    @JvmName("goneView")
    fun gone(view: View) = view.gone()

    @JvmName("hideView")
    fun hide(view: View) = view.hide()

    @JvmName("showView")
    fun show(view: View) = view.show()
}
