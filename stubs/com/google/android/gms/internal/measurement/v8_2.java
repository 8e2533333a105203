// Stand-in for Play services measurement internals (not served here): the supplier of the flag set.
package com.google.android.gms.internal.measurement;

public final class v8_2 {
    public static final v8_2 r = new v8_2();

    private final x8_2 flags = new x8_2();

    private v8_2() {
    }

    public x8_2 get() {
        return flags;
    }
}
