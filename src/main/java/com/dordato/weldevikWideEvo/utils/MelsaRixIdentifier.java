/*
 * Gives each screen a fixed integer identifier from 0 to 2, and adds a helper that tests whether a
 * boxed integer names the SNS profile screen.
 */
package com.dordato.weldevikWideEvo.utils;

public enum MelsaRixIdentifier {
    TOP_SCREEN(0),
    SNS_GALLERY_SCREEN(1),
    SNS_PROFILE_SCREEN(2);

    public static final Companion Companion = new Companion();
    private final int value;

    MelsaRixIdentifier(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }

    public static final class Companion {

        /**
         * A null argument returns false. Otherwise the value is unboxed and compared with 2, so 2
         * gives true and 0 or 1 give false.
         */
        public final boolean isIdentifierSNSProfile(Integer i) {
            int value = MelsaRixIdentifier.SNS_PROFILE_SCREEN.getValue();
            return i != null && i == value;
        }

        private Companion() {
        }
    }
}
