package com.dordato.weldevikWideEvo.utils.cardview.lite

/** Kotlin form of [WeldevikWideCardViewLiteKt.rotateCardView]: sets the card's absolute rotation in degrees. */
fun WeldevikWideCardViewLite.rotateCardView(rotation: Int) {
    WeldevikWideCardViewLiteKt.rotateCardView(this, rotation)
}

/** The same as a plain call, rotateCardView(cardView, rotation). */
@JvmName("rotateCardViewOf")
fun rotateCardView(cardView: WeldevikWideCardViewLite, rotation: Int) {
    WeldevikWideCardViewLiteKt.rotateCardView(cardView, rotation)
}

/**
 * Spins the card once around its vertical axis in [duration] milliseconds, leaving its rotation
 * as it was. [onRotationComplete] runs only when the full turn was made; [onAnimationEnd] runs
 * whenever the animation stops, cancelled or not.
 */
fun WeldevikWideCardViewLite.rotateCard(
    duration: Float,
    onRotationComplete: () -> Unit,
    onAnimationEnd: () -> Unit
) {
    val animator = android.animation.ObjectAnimator.ofFloat(this, android.view.View.ROTATION_Y, 0f, 360f)
    animator.duration = duration.toLong()
    val onEnd = onAnimationEnd
    animator.addListener(object : android.animation.AnimatorListenerAdapter() {
        private var cancelled = false

        override fun onAnimationCancel(animation: android.animation.Animator) {
            cancelled = true
        }

        override fun onAnimationEnd(animation: android.animation.Animator) {
            rotationY = 0f
            if (!cancelled) onRotationComplete()
            onEnd()
        }
    })
    animator.start()
}
