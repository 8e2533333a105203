package app.enums;

/**
 * Helpers for the 1-based int enums the protocol code uses in place of enum objects (0 stands for
 * "no value"). Entry n has ordinal n - 1, and its wire code is that ordinal: a byte 0 read from the
 * device becomes entry 1, and entry 1 is written back as 0.
 */
public final class StateMapper {
    private StateMapper() {
    }

    /** Ordinal of a 1-based entry; 0 (no value) throws NullPointerException. */
    public static int ordinal(int value) {
        if (value == 0) {
            throw null;
        }
        return value - 1;
    }

    /** Same as ordinal, for state machines that switch on their step. */
    public static int ordinalOf(int state) {
        return ordinal(state);
    }

    /** Same as ordinal, for the transfer steps. */
    public static int stepOf(int state) {
        return ordinal(state);
    }

    /** Same as ordinal, under the names other state machines use. */
    public static int toStep(int state) {
        return ordinal(state);
    }

    public static int toIndex(int state) {
        return ordinal(state);
    }

    public static int indexOf(int state) {
        return ordinal(state);
    }

    public static int mapState(int state) {
        return ordinal(state);
    }

    /** Compares two entries by declaration order. */
    public static int compare(int first, int second) {
        return Integer.compare(ordinal(first), ordinal(second));
    }

    /** Wire code of an entry, written as one byte. */
    public static int toCode(int value) {
        return ordinal(value);
    }

    /** Stored value of an entry (the wire code). */
    public static int toValue(int value) {
        return ordinal(value);
    }

    /** All entries of an enum of the given size: 1 to count. */
    public static int[] values(int count) {
        int[] entries = new int[count];
        for (int i = 0; i < count; i++) {
            entries[i] = i + 1;
        }
        return entries;
    }
}
