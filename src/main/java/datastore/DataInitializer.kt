package datastore

/** Gives a one-time transform the chance to rewrite the stored data before it is first read. */
interface DataInitializer {
    /** Applies [transform] to the current data, stores its result and returns it. */
    suspend fun updateData(transform: suspend (Any?) -> Any?): Any?
}
