package http

/**
 * The cache directives of an HTTP response, as AppHelpers.parseCacheControl reads them from its
 * Cache-Control and Pragma headers. Durations are in seconds, -1 when absent; [headerValue] is
 * the single Cache-Control value when it can stand for all directives, else null.
 */
data class CacheControl(
    val noCache: Boolean,
    val noStore: Boolean,
    val maxAgeSeconds: Int,
    val sMaxAgeSeconds: Int,
    val isPrivate: Boolean,
    val isPublic: Boolean,
    val mustRevalidate: Boolean,
    val maxStaleSeconds: Int,
    val minFreshSeconds: Int,
    val onlyIfCached: Boolean,
    val noTransform: Boolean,
    val immutable: Boolean,
    val headerValue: String?,
)
