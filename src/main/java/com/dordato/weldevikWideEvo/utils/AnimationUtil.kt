package com.dordato.weldevikWideEvo.utils

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.animation.doOnEnd

/**
 * isPopupBounceFadeAnimationRunning lives on this object, so it is shared by every caller of
 * popupBounceFadeAnimation.
 */
object AnimationUtil {
    const val apngFolderName ="apng_images/"
    var isPopupBounceFadeAnimationRunning = false
    /**
     * example like for axis it is left to right move()
     */
    fun animateLeftRightMotion(
        view: View,
        animationCount:Int=5,
        firstRight:Boolean=false,
        animEnd: () -> Unit,
    ) {
        // At density 3 this gives 42px of travel each way.
        val distanceInPixels = 14 * view.context.resources.displayMetrics.density // 14 dp

        val animator = if (firstRight) {
            ObjectAnimator.ofFloat(view, "translationX", -distanceInPixels, distanceInPixels)
        } else {
            ObjectAnimator.ofFloat(view, "translationX", distanceInPixels, -distanceInPixels)
        }

        animator.apply {
            duration = 400 // Animation duration in milliseconds
            repeatMode = ValueAnimator.REVERSE
            // With REVERSE, repeatCount n plays n + 1 passes: the default 5 gives 6 passes of
            // 400ms (2.4s), ending back on the starting offset rather than at 0.
            repeatCount = animationCount
        }
        animator.addListener(object : Animator.AnimatorListener{
            override fun onAnimationStart(animation: Animator) {}

            // ValueAnimator also calls onAnimationEnd after a cancel, so animEnd runs then too.
            override fun onAnimationEnd(animation: Animator) {
                animEnd()
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}

        })
        animator.start()
    }

    /**
     * set animation view height width margin top to screen
     */

    fun calculateScreenSizeAndSetLayoutForAnimation(view: View, displayMetrics: DisplayMetrics): Int {

        // Width and height are both 1.52 × screen width, and the top margin is 0.34 × width: at
        // 1080px that is 1641px square with a 367px margin.
        val imageViewHeightSize = (displayMetrics.widthPixels * 1.52).toInt()

        var layoutParams = view.layoutParams as ViewGroup.LayoutParams
        layoutParams.width =  imageViewHeightSize
        layoutParams.height = imageViewHeightSize
        view.layoutParams = layoutParams

        view.layoutParams = layoutParams

        view.requestLayout()

        // The parent must give this view MarginLayoutParams, or this cast throws.
        val marginLayoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
        marginLayoutParams.topMargin = (displayMetrics.widthPixels * 0.34).toInt()

        view.layoutParams = marginLayoutParams

        view.requestLayout()

        return  imageViewHeightSize
    }

    fun fadeInVisibility(visibleView: View){
        ObjectAnimator.ofFloat(visibleView, "alpha", 0f, 1f).apply {
            duration = 300
        }.also { ViewExtensions.show(visibleView)
            it.start() }
    }

    fun fadeOutVisibility(hideView: View){
        val fadeOut = ObjectAnimator.ofFloat(hideView, "alpha", 1f, 0f).apply {
            duration = 300
        }
        // The view is made gone only after the fade completes, so the fade stays visible.
        fadeOut.doOnEnd { ViewExtensions.gone(hideView) }
        fadeOut.start()
    }

    fun fadeVisibility(hideView: View,visibleView: View){
        // animate() replaces a fade still running on the same view, and withEndAction runs only
        // when the fade-out completes, so a quick toggle back cannot hide the view shown again.
        hideView.animate().alpha(0f).setDuration(300).withEndAction { ViewExtensions.gone(hideView) }

        // Set visibility
        visibleView.alpha = 0f
        ViewExtensions.show(visibleView)

        // Start the fade-in animation
        visibleView.animate().alpha(1f).setDuration(300)
    }


    fun popupBounceFadeAnimation(
        layout: LinearLayout,
        animationEndCallback: (isFinished: Boolean) -> Unit
    ) {
        // Calls made while the animation runs are dropped and their callback is never invoked.
        if (isPopupBounceFadeAnimationRunning) {
            return
        }
        // Set initial state
        layout.alpha = 0f
        // The current offset is the resting position, restored when the set ends.
        val moveUpTranslationY = layout.translationY
        // Before layout, height is 0, so the drop starts from the resting position.
        layout.translationY = -layout.height.toFloat()

        // Set the container visible
        layout.alpha = 1f

        // Move the view from top to its original position with a bounce effect
        val moveDownAnimator =
            ObjectAnimator.ofFloat(layout, "translationY", -layout.height.toFloat(), moveUpTranslationY).apply {
                duration = 400
                interpolator = android.view.animation.BounceInterpolator()
            }

        // Fade out the container
        val fadeOutAnimator = ObjectAnimator.ofFloat(layout, "alpha", 1f, 0f).apply {
            duration = 500
            startDelay = 500 // Wait for 0.5 seconds before starting
            interpolator = android.view.animation.LinearInterpolator()
        }

        // Move up out of view while fading out
        val moveUpAgainAnimator = ObjectAnimator.ofFloat(layout, "translationY", moveUpTranslationY, -layout.height.toFloat()-200).apply {
            duration = 400
            startDelay = 500 // Wait for 0.5 seconds before starting
            interpolator = android.view.animation.LinearInterpolator()
        }

        // Create an AnimatorSet to play the animations together
        val animatorSet = AnimatorSet().apply {
            // Timeline: bounce down over 0–400ms, then at 500ms fade out over 500ms while rising
            // to 200px above the hidden start over 400ms; the set ends at 1000ms.
            playTogether(moveDownAnimator, fadeOutAnimator, moveUpAgainAnimator)
        }

        popupBounceAnimationListener(animatorSet,layout,moveUpTranslationY, animationEndCallback)
        // Start the animations
        animatorSet.start()
    }

    private fun popupBounceAnimationListener(
        animatorSet: AnimatorSet,
        layout: LinearLayout,
        moveUpTranslationY: Float,
        animationEndCallback: (isFinished: Boolean) -> Unit
    ) {
        animatorSet.addListener(object : Animator.AnimatorListener {
            private var cancelled = false

            override fun onAnimationStart(animator: Animator) {
                isPopupBounceFadeAnimationRunning = true
            }

            override fun onAnimationEnd(animator: Animator) {
                // Reset the layout state after animation ends
                layout.translationY = moveUpTranslationY
                // The popup ends back in place but transparent, so it keeps its layout space.
                layout.alpha = 0f
                isPopupBounceFadeAnimationRunning = false
                if (!cancelled) {
                    animationEndCallback(true)
                }
            }

            override fun onAnimationCancel(animator: Animator) {
                // Clearing the flag here lets the next call run after a cancel.
                isPopupBounceFadeAnimationRunning = false
                cancelled = true
                animationEndCallback(false)
            }

            override fun onAnimationRepeat(animator: Animator) {}

        })
    }
}
