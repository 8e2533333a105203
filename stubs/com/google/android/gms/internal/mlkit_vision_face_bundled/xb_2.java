// Stand-in for ML Kit face detection (bundled) internals: the string and null-check helpers R8 moved into this class.
package com.google.android.gms.internal.mlkit_vision_face_bundled;

public final class xb_2 {
    private xb_2() {
    }

    /** first followed by the string form of second ("null" for null). */
    public static String b(String first, Object second) {
        return first + second;
    }

    /** A new builder holding text. */
    public static StringBuilder f(String text) {
        return new StringBuilder(text);
    }

    /** Throws NullPointerException when value is null. */
    public static void r(Object value) {
        value.getClass();
    }
}
