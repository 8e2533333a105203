package componentset

/**
 * The library versions registered as Firebase components, published as one user-agent string
 * ("name/version" pairs separated by spaces, sorted by name).
 */
class ComponentSet(val versions: Set<Component>) {
    fun getUserAgent(): String =
        versions.sortedBy { it.libraryName }.joinToString(" ") { "${it.libraryName}/${it.version}" }
}
