package com.dordato.weldevikWideEvo.ui.startup

import android.content.Context
import android.content.Intent
import android.os.Bundle
import analytics.ShareMode
import app.action.ActionRunner
import app.main.BaseActivity
import app.main.PermissionCheckTask
import navigation.LaunchSource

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
     * Logs the app start (with its source, the notification type as detail and the Firebase
     * installation id), the permissions and the settings: PermissionCheckTask.
     */
    fun handleLaunch(source: LaunchSource, detail: String?) {
        try {
            PermissionCheckTask(this, ShareMode.valueOf(source.name), detail, 1).invoke()
        } catch (e: IllegalStateException) {
            // No Firebase app configured (the tree has no Firebase project values): logged without
            // the installation id, as TaskResultListener does when the id can't be read.
            PermissionCheckTask(this, ShareMode.valueOf(source.name), detail, 0).invoke()
        }
    }

    companion object {
        /** Starts the app over from the splash screen (callers then finish their task). */
        fun start(context: Context) {
            context.startActivity(Intent(context, SplashActivity::class.java))
        }
    }
}
