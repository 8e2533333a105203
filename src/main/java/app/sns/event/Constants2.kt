package app.sns.event

import sources.HistorySource

/**
 * The SNS event bus: gallery and profile updates (DorreMexUpdateEvent, SnsProfileUpdateEvent, ...)
 * are posted to [defaultDispatcher]; screens subscribe to [defaultCollector], the same bus.
 */
object Constants2 {
    @JvmField
    val defaultDispatcher = HistorySource()

    @JvmField
    val defaultCollector: HistorySource = defaultDispatcher
}
