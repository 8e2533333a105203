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
