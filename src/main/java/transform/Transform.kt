package transform

/** Turns an event context into the bytes that are sent for it. */
interface Transform {
    fun apply(eventContext: Any): ByteArray
}
