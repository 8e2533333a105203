package loading

/**
 * Reads the load state of an event context that is not typed for the caller (in practice a
 * [LoadState]).
 */
interface LoadStateReader {
    fun hasLoaded(eventContext: Any): Boolean

    fun getCount(eventContext: Any): Int
}
