package httputil

/** Small helpers for the HTTP header parsing in AppHelpers. */
object HttpUtil {

    /** An unmodifiable list of [elements]. */
    @JvmStatic
    fun <T> immutableListOf(vararg elements: T): List<T> =
        java.util.Collections.unmodifiableList(elements.toList())

    /**
     * The non-negative number of seconds in [value]: [defaultValue] when it is missing or not a
     * number, 0 when negative, Int.MAX_VALUE when too large.
     */
    @JvmStatic
    fun toNonNegativeInt(defaultValue: Int, value: String?): Int {
        val number = value?.toLongOrNull() ?: return defaultValue
        return when {
            number > Int.MAX_VALUE -> Int.MAX_VALUE
            number < 0 -> 0
            else -> number.toInt()
        }
    }
}
