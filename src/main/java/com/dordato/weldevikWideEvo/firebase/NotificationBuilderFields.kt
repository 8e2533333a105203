package com.dordato.weldevikWideEvo.firebase

import android.app.Notification
import androidx.core.app.NotificationCompat

/**
 * The notification a [NotificationCompat.Builder] fills in and builds from (icon, LED colour and
 * timing, flags). The served androidx core keeps this field package-private; the service sets
 * those values on it directly.
 */
internal val NotificationCompat.Builder.mNotification: Notification
    get() = NotificationCompat.Builder::class.java.getDeclaredField("mNotification")
        .apply { isAccessible = true }
        .get(this) as Notification
