package com.dordato.weldevikWideEvo.ui.settings.checkCameraLog

import android.content.Context
import android.content.Intent
import app.main.BaseActivity

/**
 * Settings > camera log (a button shown only in non-production builds): shows the logs read from
 * the camera. Its list comes with the camera-log job.
 */
class CameraLogActivity : BaseActivity() {

    override fun finish() {
        super.finish()
        animateInFromLeft()
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, CameraLogActivity::class.java))
        }
    }
}
