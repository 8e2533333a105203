package app.sns.event

/** Posted when an SNS post has been downloaded to the phone, so lists showing it can refresh. */
class DorviLixDownloadedEvent
