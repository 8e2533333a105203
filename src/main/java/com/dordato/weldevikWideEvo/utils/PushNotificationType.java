/*
 * Maps push notification types to integer codes and parses a string code back into a type. Any
 * input other than the POST_APPROVED code is treated as NORMAL.
 */
package com.dordato.weldevikWideEvo.utils;

import kotlin.text.StringsKt;

public enum PushNotificationType {
    NORMAL(0),
    POST_APPROVED(1);

    public static final Companion Companion = new Companion();
    private final int value;


    PushNotificationType(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }

    /** Static form of {@link Companion#getPushNotificationType}, as Kotlin callers name it. */
    public static PushNotificationType getPushNotificationType(String str) {
        // Delegates to the Companion instance, so callers can use the enum type directly.
        return Companion.getPushNotificationType(str);
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Parses str with toIntOrNull, so null, "abc" and "2" all give NORMAL, and only "1" gives
         * POST_APPROVED. If anything throws, the catch block also falls back to NORMAL.
         */
        public final PushNotificationType getPushNotificationType(String str) {
            PushNotificationType pushNotificationType;
            try {
                Integer number = str != null ? StringsKt.toIntOrNull(str) : null;
                pushNotificationType = PushNotificationType.POST_APPROVED;
                int value = pushNotificationType.getValue();
                // Starts from POST_APPROVED and switches to NORMAL when the number is missing or
                // differs from 1.
                if (number == null || number.intValue() != value) {
                    pushNotificationType = PushNotificationType.NORMAL;
                    pushNotificationType.getValue();
                    if (number != null) {
                        number.intValue();
                    }
                }
            } catch (Exception e) {
                pushNotificationType = PushNotificationType.NORMAL;
            }
            return pushNotificationType;
        }
    }
}
