package resource

/** Releases a resource once it is no longer needed. */
interface ResourceHandler {
    fun closeStream(resource: Any): Any
}
