/*
 * Sets a card view's rotation to the given int degree value.
 */
package com.dordato.weldevikWideEvo.utils.cardview;

public final class WeldevikWideCardViewKt {


    public static final void rotateCardView(WeldevikWideCardView getRotation, int i) {
        getRotation.setRotation(i);
    }

}
