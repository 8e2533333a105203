package a5;

/**
 * Small string-building helpers shared by the app's code.
 */
public final class StringFormatter {

    private StringFormatter() {
    }

    /** Appends first and second to builder and returns the whole text. */
    public static String join(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }

    /** Returns a + b + c + d, for example ("index: ", 3, ", size: ", 3) gives "index: 3, size: 3". */
    public static String concat(String a, int b, String c, int d) {
        return a + b + c + d;
    }
}
