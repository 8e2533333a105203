package util;

/**
 * Shared helpers for argument checks and the short messages built from protocol values.
 */
public final class ArgChecks {

    private ArgChecks() {
    }

    /** Returns prefix, then first, separator and second, e.g. "Unknown service id 3 7". */
    public static String concat(String prefix, int first, char separator, int second) {
        return prefix + first + separator + second;
    }

    /** Returns prefix followed by the value's text. */
    public static String concatValue(String prefix, Object value) {
        return prefix + value;
    }

    /** Returns the three texts joined in order. */
    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    /** Throws NullPointerException when value is null. */
    public static void checkArgument(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }
}
