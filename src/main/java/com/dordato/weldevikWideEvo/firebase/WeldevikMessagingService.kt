/*
 * Receives Firebase Cloud Messaging pushes, stores each one as a NotificationEntity through
 * AppContainer, and posts a system notification for it. onMessageReceived merges the data payload
 * with the notification payload, preferring data keys such as "title", "desc" and "image", then
 * hands the result to showNotification. showNotification sets up the channel, text, LED settings
 * and an optional picture downloaded with Glide. It then picks the tap target from the data
 * payload, the walkthrough preference and whether the app is active. onNewToken keeps the latest
 * registration token in WeldevikPreferences.
 */
package com.dordato.weldevikWideEvo.firebase

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.elsadex.weldevikWideEvo.R
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.dordato.weldevikWideEvo.WeldevikWideEvoApplication
import com.dordato.weldevikWideEvo.db.entity.NotificationEntity
import com.dordato.weldevikWideEvo.ui.settings.notification.NotificationListActivity
import com.dordato.weldevikWideEvo.ui.startup.SplashActivity
import com.dordato.weldevikWideEvo.utils.Helper
import com.dordato.weldevikWideEvo.utils.WeldevikPreferences
import com.dordato.weldevikWideEvo.utils.PushNotificationType
import com.dordato.weldevikWideEvo.utils.language.localized

import app.util3.AppContainer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.random.Random as XorShiftRandom // the stdlib XorWow generator: XorShiftRandom(seed) is Random(seed)

class WeldevikMessagingService : FirebaseMessagingService() {

    /**
     * Runs for each incoming message; the entity is inserted before anything is shown, so storage
     * does not depend on the notification being displayed.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        val body: String? = remoteMessage.data["desc"]
        var notificationBody: String? = null
        // The data payload wins: with data "desc" = "Sale" and notification body "Hi", the body is
        // "Sale"; the notification body is used only when the data key is absent.
        notificationBody = if (body == null) {
            remoteMessage.notification?.body
        } else {
            remoteMessage.data["desc"]
        }

        val title: String? = remoteMessage.data["title"]
        var notificationTitle: String? = null
        notificationTitle = if (title == null) {
            remoteMessage.notification?.title
        } else {
            remoteMessage.data["title"]
        }

        var backgroundImageUrl: String? = null
        // The notification payload's image URL takes priority, and the data "image" key is the
        // fallback in both branches.
        if (remoteMessage.notification != null) {
            val imgUrl = remoteMessage.notification!!.imageUrl?.toString()
            backgroundImageUrl = imgUrl ?: remoteMessage.data["image"]
        } else {
            backgroundImageUrl = remoteMessage.data["image"]
        }


        val eventType = remoteMessage.data["event_type"]
        val buttonTitle = remoteMessage.data["button_title"]

        val messageId: String? = remoteMessage.messageId
        val eventUrl = remoteMessage.data["redirect_url"]
        val type: String? = remoteMessage.data["type"]

        // A missing or non-numeric "type" falls back to NORMAL, so "3" gives 3 while "abc" gives
        // NORMAL.value.
        val pushNotificationType =
            if (type == null) PushNotificationType.NORMAL.value
            else type.toIntOrNull() ?: PushNotificationType.NORMAL.value
        // The stored link prefers "event_url" over "redirect_url", whereas showNotification reads
        // only "redirect_url" when choosing the tap target.
        val redirectUrl = remoteMessage.data["event_url"] ?: eventUrl
        // If neither payload has a body, notificationBody.toString() stores the text "null" as
        // content.
        val notificationEntity = NotificationEntity(
            content = remoteMessage.data["desc"] ?: notificationBody.toString(),
            title = remoteMessage.data["title"] ?: notificationTitle,
            buttonTitle = buttonTitle,
            imageUrl = backgroundImageUrl,
            notificationType = pushNotificationType,
            eventUrl = redirectUrl,
            eventType = eventType,
            isRead = false,
            messageId = messageId
        )
        AppContainer.getInstance().insertNotification(notificationEntity)

        // Messages with any data keys go through the full path with the data map and parsed type;
        // notification-only messages pass null for both, which selects the simpler branch in
        // showNotification.
        if (remoteMessage.data.isNotEmpty()) {
            showNotification(
                remoteMessage.data["title"] ?: remoteMessage.notification?.title ?: "",
                remoteMessage.data["desc"] ?: remoteMessage.notification?.body ?: "",
                remoteMessage.data,
                PushNotificationType.getPushNotificationType(
                    remoteMessage.data["type"]
                ).value,
                backgroundImageUrl
            )
        } else {
            remoteMessage.notification?.let {
                showNotification(
                    it.title ?: "",
                    it.body ?: "",
                    null,
                    null,
                    it.imageUrl?.toString()
                )
            }
        }
    }


    /**
     * The new token is saved locally in WeldevikPreferences; the launched coroutine has an empty
     * body.
     */
    override fun onNewToken(token: String) {
        WeldevikPreferences.shared.fcmToken = token
        CoroutineScope(Dispatchers.IO).launch { }
    }


    /**
     * Blocks on the Glide download, so it depends on being called off the main thread, as
     * onMessageReceived is.
     */
    fun showNotification(
        title: String?,
        description: String?,
        data: MutableMap<String, String>?,
        type: Int?,
        imageUrl: String?
    ) {
        val mNotificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Creating a channel whose id already exists does not add a second one, so this runs on
        // every message and still leaves one channel.
        mNotificationManager.createNotificationChannel(
            NotificationChannel(
                "weldevikWideEvo",
                "weldevikWideEvo",
                NotificationManager.IMPORTANCE_DEFAULT
            )
        )

        var titleNotification = title

        var descriptionNotification = description

        // Check if type is post approved & update message
        if (type != null && type == PushNotificationType.POST_APPROVED.value) {
            // Approved-post messages drop the received text and show localized strings instead.
            titleNotification = localized(R.string.post_approved_title, this)
            descriptionNotification = localized(R.string.post_approved_description, this)
        }
        val mBuilder = NotificationCompat.Builder(applicationContext, "weldevikWideEvo")
        mBuilder.setContentTitle(titleNotification)
        mBuilder.setContentText(descriptionNotification)
        // The icon and LED values are written straight to the builder's internal Notification
        // object instead of through setters, and build() starts from that object.
        val notification = mBuilder.mNotification
        notification.icon = R.mipmap.ic_launcher

        mBuilder.setStyle(null)

        // Removes Notification message when user clicks on Notification
        mBuilder.setAutoCancel(true)

        val bigText: NotificationCompat.Style = NotificationCompat.BigTextStyle()
        // Each setStyle call replaces the previous one: BigTextStyle stays unless a bitmap loads,
        // in which case BigPictureStyle replaces it.
        mBuilder.setStyle(bigText)
        // For SMALL ICON color in LOLLIPOP and above OS
        val color = ContextCompat.getColor(
            this,
            com.elsadex.weldevikWideEvo.R.color.black
        )

        mBuilder.color = color
        // ARGB to be displayed when the notification pops up. (In this case, it is RED)
        notification.ledARGB = -0x10000
        // 3000 is the number of milliseconds for which to turn the light on.
        notification.ledOnMS = 3000
        // 3000 is the number of milliseconds for which to turn the light off.
        notification.ledOffMS = 3000
        // Flag to set the LED blinking
        notification.flags = notification.flags and Notification.FLAG_SHOW_LIGHTS.inv() or
                Notification.FLAG_SHOW_LIGHTS

        //Glide SRC

        try {
            // submit().get() waits for the download; if it throws, the trace is printed and the
            // notification is posted without a picture. bigLargeIcon(null) hides the large icon
            // while the notification is expanded.
            val futureTarget =
                Glide.with(this).asBitmap().load(imageUrl).submit()
            val bitmap = futureTarget.get()
            if (bitmap != null) {
                mBuilder.setStyle(NotificationCompat.BigPictureStyle()
                    .bigPicture(bitmap)
                    .bigLargeIcon(null as Bitmap?))
                mBuilder.setLargeIcon(bitmap)
            }
            // Clearing the target releases the Glide request once the bitmap has been attached.
            Glide.with(this).clear(futureTarget)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        if(data != null) {
            // A "version_up" type opens Helper.playStoreIntent, whatever the walkthrough state.
            if (data["type"] == "version_up") {
                mBuilder.setContentIntent(
                    PendingIntent.getActivity(
                        this,
                        0, Helper.playStoreIntent, PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
                    )
                );
            } else {
                // Before the walkthrough is finished, every tap goes to SplashActivity, with
                // FLAG_ONE_SHOT so the intent can fire once.
                if (WeldevikPreferences.shared.isWalkThroughCompleted) {
                    // Check if App is in Foreground or Background
                    var notificationIntent: Intent? = null
                    // Tap target priority: a non-empty, valid "redirect_url" opens with
                    // ACTION_VIEW, else NotificationListActivity if the app is active, else
                    // SplashActivity.
                    if (data["redirect_url"] != null && !data["redirect_url"]!!.isEmpty() && Helper.isValidUrl(
                            data["redirect_url"]
                        )
                    ) {
                        notificationIntent = Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(data["redirect_url"])
                        )
                    } else if (WeldevikWideEvoApplication.isActive) {
                        notificationIntent =
                            Intent(this, NotificationListActivity::class.java)
                    } else {
                        notificationIntent =
                            Intent(
                                this,
                                SplashActivity::class.java
                            )
                    }
                    // Whichever intent was chosen above carries this extra.
                    notificationIntent.putExtra(
                        "IS_FROM_PUSH_NOTIFICATION",
                        true
                    )

                    mBuilder.setContentIntent(
                        PendingIntent.getActivity(
                            this,
                            0, notificationIntent, PendingIntent.FLAG_IMMUTABLE
                        )
                    )
                } else {
                    mBuilder.setContentIntent(
                        PendingIntent.getActivity(
                            this,
                            0, Intent(this, SplashActivity::class.java),
                            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
                        )
                    )
                }
            }
            // Every data message uses id 0, so each new one replaces the previous notification.
            mNotificationManager.notify(0, mBuilder.build())
        } else {
            // Notification-only messages skip the URL and version_up checks, choose only between
            // the list and the splash screen, and get a random id, so they stack instead of
            // replacing one another.
            if (WeldevikPreferences.shared.isWalkThroughCompleted) {
                var intent: Intent? = null
                if (WeldevikWideEvoApplication.isActive) {
                    intent = Intent(this, NotificationListActivity::class.java)
                } else {
                    intent = Intent(this, SplashActivity::class.java)
                }
                intent!!.putExtra("IS_FROM_PUSH_NOTIFICATION", true)

                mBuilder.setContentIntent(
                    PendingIntent.getActivity(
                        this, 0, intent,
                        PendingIntent.FLAG_IMMUTABLE
                    )
                )
            } else {
                mBuilder.setContentIntent(
                    PendingIntent.getActivity(
                        this, 0, Intent(this, SplashActivity::class.java),PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE                )
                )
            }

            //Show notification
            mNotificationManager.notify(XorShiftRandom.nextInt(), mBuilder.build())
        }
    }

}
