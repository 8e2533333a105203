/*
 * Draws a row of ten page dots inside the inflated clIndicator and enlarges the dot of the current
 * page. The constructor adds each dot as a small point drawable whose width and right margin come
 * from the screen width. setSelected resets the dots beside the chosen position and the first dot,
 * then swaps the chosen one to the selected drawable. It sets both pixel layout params and
 * ConstraintSet percentages. Every size lookup casts the context to Activity, so the view must be
 * created with an Activity context.
 */
package com.dordato.weldevikWideEvo.ui.custom

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.elsadex.weldevikWideEvo.R
import drawer.DrawerBinding

class ViewpagerDotIndicator(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, 0) {
    private val binding: DrawerBinding = DrawerBinding.inflate(LayoutInflater.from(context), this, true)

    private val dots: ArrayList<ImageView> = ArrayList()

    init {
        for (i in 1..10) {
            val imageView = ImageView(context)
            imageView.setImageResource(R.drawable.inp_img_point)
            // On a 1080 px wide screen this is 1080 × 0.01666 ≈ 17.99, truncated to 17 px, used as
            // both the dot width and its right margin.
            val rightMargin = (getScreenWidth(context)*0.016660).toInt()
            val layoutParams = ViewGroup.MarginLayoutParams(
                (getScreenWidth(context) * 0.016660).toInt(),
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin, rightMargin, layoutParams.bottomMargin)
            imageView.layoutParams = layoutParams
            binding.clIndicator.addView(imageView)
            dots.add(imageView)
        }
    }

    /**
     * The position must be between 0 and 9, or the dots lookup throws. For position 0 there is no
     * left neighbour, dot 1 is reset, and dot 0 is left alone because it is the one being
     * selected.
     */
    fun setSelected(position: Int) {
        if (position > 0) {
            deselectDot(dots[position - 1])
        }
        if (position < dots.size - 1) {
            deselectDot(dots[position + 1])
        }
        // The first dot is reset separately because it may hold the selected look even when it is
        // not a neighbour of the new position.
        if (position != 0) {
            deselectDot(dots[0])
        }

        setSelectedItem(position)
    }

    private fun setSelectedItem(position: Int) {
        val dot = dots[position]
        dot.setImageResource(R.drawable.inp_img_select)
        // On a 1080 px screen the selected dot becomes 47 px wide, with a 20 px right margin.
        updateImage(dot, true)
        val viewId = dot.id
        // The constraints are cloned from clIndicator, changed only for this dot, then applied
        // back, so the other dots keep their settings.
        val constraintSet = ConstraintSet()
        constraintSet.clone(findViewById<ConstraintLayout>(R.id.clIndicator))
        constraintSet.getConstraint(viewId).layout.mWidth = 0
        constraintSet.getConstraint(viewId).layout.widthPercent = 0.0444f
        constraintSet.getConstraint(viewId).layout.heightPercent = 0.0444f
        constraintSet.applyTo(findViewById<ConstraintLayout>(R.id.clIndicator))
    }

    fun deselectDot(dot: ImageView) {
        dot.setImageResource(R.drawable.inp_img_point)
        // Each pass clones this layout, sets a 1.666 % width on one dot and applies it before the
        // next pass.
        for (image in dots){
            val viewId = image.id
            val constraintSet = ConstraintSet()
            constraintSet.clone(this)
            constraintSet.getConstraint(viewId).layout.mWidth = 0
            constraintSet.getConstraint(viewId).layout.widthPercent = 0.01666f
            constraintSet.applyTo(this)
        }
        updateImage(dot, false)
    }

    fun updateImage(dot: ImageView, isSelected: Boolean) {
        // Selected dots use 4.444 % of the screen width with a 1.9444 % margin, and unselected
        // dots 1.666 % for both.
        val rightMargin = ((if(isSelected) 0.019444 else 0.016660)*getScreenWidth(context)).toInt()
        val params = dot.layoutParams as ViewGroup.MarginLayoutParams
        params.width = ((if(isSelected) 0.04444 else 0.016660)*getScreenWidth(context)).toInt()
        params.setMargins(params.leftMargin, params.topMargin, rightMargin, params.bottomMargin)
        dot.layoutParams = params
    }

    companion object {
        fun getScreenWidth(context: Context): Int {
            val displayMetrics = DisplayMetrics()
            (context as Activity).windowManager.defaultDisplay.getMetrics(displayMetrics)
            return displayMetrics.widthPixels
        }
    }
}
