package com.dordato.weldevikWideEvo.ui.startup

import android.content.Context
import android.content.Intent
import android.os.Bundle
import analytics.AnalyticsLogger
import app.action.ActionRunner
import app.main.BaseActivity
import com.dordato.weldevikWideEvo.utils.WeldevikPreferences
import com.google.firebase.installations.FirebaseInstallations
import navigation.LaunchSource
import transfer.PhotoTransferActivity

/**
 * The launcher screen. It has no layout: it works out how the app was started (launcher or push
 * notification), logs the app start, and opens the saved onboarding step or the top screen, then
 * finishes (ActionRunner kind 27).
 */
class SplashActivity : BaseActivity() {

    var launchSource: LaunchSource = LaunchSource.HOME

    /** The push notification's type, from "pushNotificationType" or "event_type". */
    var notificationType: String? = null

    var notificationTypeParts: Array<String>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActionRunner(27, this).invoke()
    }

    /**
     * Logs the app start with its source, the notification type as detail, the Firebase
     * installation id (empty when it cannot be read) and the stored FCM token in parts.
     */
    fun handleLaunch(source: LaunchSource, detail: String?) {
        val context = applicationContext
        val fcmTokens = WeldevikPreferences.shared.fcmToken?.let { PhotoTransferActivity.splitToken(it) }
        val log = { installationId: String ->
            AnalyticsLogger.shared.logAppStart(context, source.value, detail, installationId, fcmTokens)
        }
        try {
            FirebaseInstallations.getInstance().id.addOnCompleteListener { task ->
                log(if (task.isSuccessful) task.result ?: "" else "")
            }
        } catch (e: IllegalStateException) {
            // No Firebase app configured: the start is still logged, without an installation id.
            log("")
        }
    }

    companion object {
        /** Starts the app over from the splash screen (callers then finish their task). */
        fun start(context: Context) {
            context.startActivity(Intent(context, SplashActivity::class.java))
        }
    }
}
