package app.messaging

import analytics.AnalyticsEvent
import analytics.AnalyticsLogger
import com.google.firebase.inappmessaging.FirebaseInAppMessagingClickListener
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDismissListener
import com.google.firebase.inappmessaging.FirebaseInAppMessagingImpressionListener
import com.google.firebase.inappmessaging.model.Action
import com.google.firebase.inappmessaging.model.InAppMessage

/**
 * Logs in-app messages to analytics: INAPPMSG_VIEW when one is shown and INAPPMSG_DISMISS when it
 * is dismissed, each with the campaign's "custom_campaign_id" ("" when absent). Taps log nothing.
 */
class InAppMessageListener :
    FirebaseInAppMessagingImpressionListener,
    FirebaseInAppMessagingClickListener,
    FirebaseInAppMessagingDismissListener {

    override fun impressionDetected(inAppMessage: InAppMessage) {
        AnalyticsLogger.shared.logEvent(AnalyticsEvent.INAPPMSG_VIEW, mapOf("campaign_id" to campaignId(inAppMessage)))
    }

    override fun messageClicked(inAppMessage: InAppMessage, action: Action) {
    }

    override fun messageDismissed(inAppMessage: InAppMessage) {
        AnalyticsLogger.shared.logEvent(AnalyticsEvent.INAPPMSG_DISMISS, mapOf("campaign_id" to campaignId(inAppMessage)))
    }

    private fun campaignId(message: InAppMessage): String = message.data?.get("custom_campaign_id") ?: ""
}
