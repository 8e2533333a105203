package com.dordato.weldevikWideEvo.ui.settings.checkCameraLog

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import app.main.BaseActivity
import app.util3.AppContainer
import com.dordato.weldevikWideEvo.utils.CameraLogType
import com.dordato.weldevikWideEvo.utils.FileSaveUtil
import com.dordato.weldevikWideEvo.utils.WeldevikPreferences
import com.elsadex.weldevikWideEvo.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Settings > camera log (a button shown only in non-production builds): what the app has read from
 * the cameras' logs. The counts stored per camera, effect and lens mode (CameraLog rows, summed
 * over all cameras by type), the date of the last read and the text logs saved at each read,
 * newest first.
 */
class CameraLogActivity : BaseActivity() {

    private val logScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    lateinit var logText: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_camera_log)
        logText = findViewById<TextView>(R.id.camera_log_text)!!
        logScope.launch {
            logText.text = withContext<String>(Dispatchers.IO) { readLogs() }
        }
    }

    private fun readLogs(): String {
        val dao = AppContainer.getDatabaseHolder().weldevikWideEvoDatabase.cameraLogDao()
        val text = StringBuilder()
        text.append("Last fetched: ").append(WeldevikPreferences.shared.lastFetchedDateCameraLog ?: "-").append('\n')
        text.append("Prints: ").append(dao.fetchAllCameraLogCountWithType(CameraLogType.PRINTS.value)).append('\n')
        text.append("Shots: ").append(dao.fetchAllCameraLogCountWithType(CameraLogType.SHOTS.value)).append('\n')
        val files = FileSaveUtil.getCameraLogDirectory(this).listFiles()?.sortedByDescending { it.name }.orEmpty()
        for (file in files) {
            text.append("\n== ").append(file.name).append(" ==\n").append(file.readText())
        }
        return text.toString()
    }

    override fun onDestroy() {
        super.onDestroy()
        logScope.cancel()
    }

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
