package app.messaging

import com.google.firebase.inappmessaging.FirebaseInAppMessaging

/** Access to Firebase In-App Messaging, which shows the campaign messages. */
object InAppMessageManager {
    val instance: FirebaseInAppMessaging
        get() = FirebaseInAppMessaging.getInstance()
}
