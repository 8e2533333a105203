package app.sns.event

/** Posted when a hashtag is tapped in a post's detail, so the gallery filters by it. */
data class SnsHashtagEvent(val hashtag: String)
