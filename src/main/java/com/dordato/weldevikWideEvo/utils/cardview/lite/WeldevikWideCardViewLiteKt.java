/*
 * Sets the lite card's rotation by widening the int argument to float degrees.
 */
package com.dordato.weldevikWideEvo.utils.cardview.lite;

public final class WeldevikWideCardViewLiteKt {

    public static final void rotateCardView(WeldevikWideCardViewLite weldevikWideCardViewLite, int getWindowVisibility) {
        weldevikWideCardViewLite.setRotation((float) getWindowVisibility);
    }
}
