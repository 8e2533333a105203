/*
 * Wraps the live camera view in a layout whose height is always 1.59 times its width. Construction
 * inflates live_view_layout and binds the loading image, the image view and the inner
 * ConstraintLayout. After inflation it looks up the MJPEG view and sets its display mode, and
 * every draw resets the inner layout to fill this view.
 */
package com.dordato.weldevikWideEvo.ui.custom.components

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.elsadex.weldevikWideEvo.R
import com.dordato.weldevikWideEvo.ui.custom.components.viewFinder.MjpegView

class LiveView(context: Context, attrs: AttributeSet) : RelativeLayout(context, attrs) {
    var mjpegView: MjpegView? = null
    lateinit var captureLoadingView: ImageView
    lateinit var imageView: ImageView
    lateinit var constraintLayout: ConstraintLayout

    init {
        val layoutInflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        layoutInflater.inflate(R.layout.live_view_layout, this)

        // The !! makes construction throw a NullPointerException if live_view_layout lacks any of
        // these ids.
        captureLoadingView = findViewById<ImageView>(R.id.captureLoadingView)!!
        imageView = findViewById<ImageView>(R.id.imageView)!!
        constraintLayout = findViewById<ConstraintLayout>(R.id.frameLayout)!!
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // These are RelativeLayout params, because constraintLayout sits directly inside this
        // view.
        val layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT
        )
        constraintLayout.layoutParams = layoutParams
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The nullable cast leaves mjpegView null when the id is missing, and the display mode is
        // then skipped.
        mjpegView = findViewById<View>(R.id.mjpeg_live_view) as MjpegView?
        if (mjpegView != null) {
            mjpegView!!.setDisplayMode(4)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // super measures the children first, and the call below replaces only this view's own
        // size, so the height spec is ignored; for example, a width of 400 gives a height of 636.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // Obtain the measured width from the system
        val width = MeasureSpec.getSize(widthMeasureSpec)

        // Set the height to be 1.59 times the width
        val height = (width * 1.59).toInt()

        // Set the measured dimensions
        setMeasuredDimension(width, height)
    }

    companion object {
        const val defaultValue: Int = 0
    }

}
