package text;

/**
 * String-building helper of the data-binding mapper: the messages for a layout whose root tag is
 * not the expected one.
 */
public final class StringFormatter {

    private StringFormatter() {
    }

    /** Appends value and then suffix to builder and returns the whole text. */
    public static String appendAndToString(StringBuilder builder, int value, char suffix) {
        return builder.append(value).append(suffix).toString();
    }

    /** Returns prefix followed by the text of value, for example ("Received: ", tag). */
    public static String concat(String prefix, Object value) {
        return prefix + value;
    }

    /** Starts a builder holding prefix, value and suffix, e.g. ("\n", 8, ".Filter A_"). */
    public static StringBuilder startBuilder(String prefix, int value, String suffix) {
        return new StringBuilder().append(prefix).append(value).append(suffix);
    }
}
