package app.sns.event

/** Posted when the date the user last visited the SNS gallery changes. */
class SnsVisitedDateEvent
