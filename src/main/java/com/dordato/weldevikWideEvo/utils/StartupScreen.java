/*
 * Gives each startup screen a string key. parse turns a key back into a screen, and getCurrent
 * reads the stored screen from WeldevikPreferences.
 */
package com.dordato.weldevikWideEvo.utils;

/**
 * Enum representing the respective screens this App can be initialized at
 */
public enum StartupScreen {
    TERMS_OF_USE("termsOfUse"),
    REGION("region"),
    LOG_CONSENT("logConsent"),
    POLICY("policy"),
    BT_GUIDANCE("bluetooth guidance"),
    WALKTHROUGH("walkthrough"),
    TOP("top");

    public static final Companion Companion = new Companion();
    private final String value;

    StartupScreen(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }

    public static final class Companion {

        /**
         * Checks the keys in declaration order with equals, so matching is exact and
         * case-sensitive: "bluetooth guidance" gives BT_GUIDANCE. A null value throws
         * NullPointerException at the first equals.
         */
        public static StartupScreen parse(String value) {
            StartupScreen startupScreen;
            if (value.equals(StartupScreen.TERMS_OF_USE.getValue())) {
                startupScreen = StartupScreen.TERMS_OF_USE;
            } else if (value.equals(StartupScreen.REGION.getValue())) {
                startupScreen = StartupScreen.REGION;
            } else if (value.equals(StartupScreen.LOG_CONSENT.getValue())) {
                startupScreen = StartupScreen.LOG_CONSENT;
            } else if (value.equals(StartupScreen.POLICY.getValue())) {
                startupScreen = StartupScreen.POLICY;
            } else if (value.equals(StartupScreen.BT_GUIDANCE.getValue())) {
                startupScreen = StartupScreen.BT_GUIDANCE;
            } else if (value.equals(StartupScreen.WALKTHROUGH.getValue())) {
                startupScreen = StartupScreen.WALKTHROUGH;
            } else {
                // Any key that matches nothing, such as "Top" or an empty string, falls back to
                // TERMS_OF_USE, the first declared screen.
                startupScreen = value.equals(StartupScreen.TOP.getValue()) ? StartupScreen.TOP : StartupScreen.TERMS_OF_USE;
            }
            return startupScreen;
        }

        /**
         * This method is static, so it can be called on the Companion class without the instance.
         * It returns whatever screen the shared preferences hold.
         */
        public static StartupScreen getCurrent() {
            return WeldevikPreferences.Companion.getShared().getCurrentStartupScreen();
        }

        private Companion() {
        }
    }
}
