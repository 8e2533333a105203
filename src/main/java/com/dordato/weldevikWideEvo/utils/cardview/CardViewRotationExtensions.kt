package com.dordato.weldevikWideEvo.utils.cardview

/**
 * Sets the card's rotation to [rotation] degrees (absolute, replacing any earlier rotation), as
 * WeldevikWideCardViewKt.rotateCardView does for Java callers.
 */
fun WeldevikWideCardView.rotateCardView(rotation: Int) {
    this.rotation = rotation.toFloat()
}
