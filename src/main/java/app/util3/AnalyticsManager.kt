package app.util3

import analytics.AnalyticsLogger

/**
 * Access point to the app's single [AnalyticsLogger] (Firebase / PostHog events). All accessors
 * return the same shared logger.
 */
object AnalyticsManager {

    /** The shared logger, for Kotlin callers writing AnalyticsManager.instance. */
    @get:JvmStatic
    @get:JvmName("sharedInstance")
    val instance: AnalyticsLogger
        get() = AnalyticsLogger.shared

    @JvmStatic
    fun getInstance(): AnalyticsLogger = AnalyticsLogger.shared

    @JvmStatic
    fun getLogger(): AnalyticsLogger = AnalyticsLogger.shared

    @JvmStatic
    fun logger(): AnalyticsLogger = AnalyticsLogger.shared
}
