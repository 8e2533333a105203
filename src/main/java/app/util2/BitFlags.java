package app.util2;

/** Bit tests on the flag words of device replies. */
public final class BitFlags {
    private BitFlags() {
    }

    /** True when bit number bit (0 = least significant) of flags is set. */
    public static boolean isSet(int flags, int bit) {
        return ((flags >>> bit) & 1) != 0;
    }
}
