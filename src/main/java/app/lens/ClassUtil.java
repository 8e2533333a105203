package app.lens;

import java.io.Closeable;

/**
 * Small helpers the compiled code calls, each backed by the library function it was made from.
 */
public final class ClassUtil {
    private ClassUtil() {
    }

    /**
     * The boxed class of a primitive type, any other class unchanged (Gson's Primitives.wrap).
     */
    public static <T> Class<T> wrap(Class<T> type) {
        return com.google.gson.internal.Primitives.wrap(type);
    }

    /**
     * Returns radix, or throws IllegalArgumentException when it lies outside 2..36 (Kotlin's
     * checkRadix).
     */
    public static int checkRadix(int radix) {
        return kotlin.text.CharsKt.checkRadix(radix);
    }

    /**
     * Closes closeable (when not null) after a "use" block. With cause null a failing close
     * throws; otherwise its exception is added to cause as suppressed (Kotlin's closeFinally).
     */
    public static void closeFinally(Closeable closeable, Throwable cause) {
        kotlin.io.CloseableKt.closeFinally(closeable, cause);
    }

    /**
     * Same contract as closeFinally.
     */
    public static void closeWithCause(Closeable closeable, Throwable cause) {
        kotlin.io.CloseableKt.closeFinally(closeable, cause);
    }
}
