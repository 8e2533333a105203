package app.sns.event

/** Tells the SNS gallery to reload its posts; isRefresh reloads from the first page. */
data class DorreMexUpdateEvent(val isRefresh: Boolean = false)
