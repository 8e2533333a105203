// Stand-in for Play services measurement internals (not served here): the feature flags, all off.
package com.google.android.gms.internal.measurement;

public final class x8_2 {
    public static final Flag b = new Flag(Boolean.FALSE);
    public static final Flag f = new Flag(Boolean.FALSE);

    /** One flag; a() gives its boxed value. */
    public static final class Flag {
        private final Object value;

        Flag(Object value) {
            this.value = value;
        }

        public Object a() {
            return value;
        }
    }
}
