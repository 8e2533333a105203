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

    /**
     * Checks a 1-based int enum argument (0 stands for "no value"): throws NullPointerException
     * naming the parameter when it is 0.
     */
    public static void requireValidOption(int value, String name) {
        if (value == 0) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }

    /** Same as concat(prefix, first, separator, second), under the name the print task uses. */
    public static String buildMessage(String prefix, int first, char separator, int second) {
        return concat(prefix, first, separator, second);
    }

    /** Same as concatValue, under the name the print task uses. */
    public static String buildMessageWith(String prefix, Object value) {
        return concatValue(prefix, value);
    }

    /** Throws NullPointerException when value is null. */
    public static void checkArgument(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }

    /** Returns prefix followed by the value's text, e.g. "Invalid packet length: 3". */
    public static String concat(String prefix, Object value) {
        return prefix + value;
    }

    /** Same as concatValue, under the name the favourite tasks use. */
    public static String append(String prefix, Object value) {
        return concatValue(prefix, value);
    }

    /** Same as concat(prefix, first, separator, second), for a service id and its sub id. */
    public static String concatIds(String prefix, int first, char separator, int second) {
        return concat(prefix, first, separator, second);
    }

    /** Same as concat(prefix, first, separator, second). */
    public static String concatPair(String prefix, int first, char separator, int second) {
        return concat(prefix, first, separator, second);
    }

    /** Same as concat(prefix, first, separator, second). */
    public static String join(String prefix, int first, char separator, int second) {
        return concat(prefix, first, separator, second);
    }

    /** Same as concat(prefix, first, separator, second). */
    public static String joinIds(String prefix, int first, char separator, int second) {
        return concat(prefix, first, separator, second);
    }

    /** Same check as requireValidOption, with the value first. */
    public static void trace(int value, String name) {
        requireValidOption(value, name);
    }
}
